package com.youdao.material;

public final class R {
	
	private R(){
		
	}
	
	public static final class layout{
		public static final int lv_material_dialog = 0x7f0c0039;
		public static final int lv_material_loading_dialog = 0x7f0c003a;
		
		private layout(){
			
		}
	}
	
	public static final class drawable{
		public static final int button = 0x7f080069;
		public static final int material_dialog_window = 0x7f0800a6;
		public static final int material_card = 0x7f0800a2;
		public static final int bg_corner_semi_transparent = 0x7f08005d;
		public static final int material_card_nos = 0x7f0800a3;
		public static final int material_card_nos_pressed = 0x7f0800a4;
		
		private drawable(){}
	}
	
	public static final class color{
		public static final int transparent = 0x7f0600fa;
		public static final int card_shadow = 0x7f060039;
		public static final int half_transparent = 0x7f06007c;
		public static final int card_background = 0x7f060038;
		public static final int window_background = 0x7f060137;
		public static final int lite_blue = 0x7f06007f;
		public static final int black_de = 0x7f06002a;
		
		private color(){}
	}
	
	public static final class dimen{
		public static final int material_loading_width = 0x7f0700b9;
		public static final int material_space_huge = 0x7f0700bc;
		public static final int material_space_large = 0x7f0700bd;
		public static final int material_space_medium = 0x7f0700bf;
		public static final int material_space_middle = 0x7f0700c1;
		public static final int material_space_normal = 0x7f0700c3;
		public static final int material_space_normal_6 = 0x7f0700c4;
		public static final int material_space_micro = 0x7f0700c0;
		public static final int material_space_common = 0x7f0700bb;
		public static final int material_space_mini = 0x7f0700c2;
		public static final int material_space_small = 0x7f0700c5;
		public static final int material_space_tiny = 0x7f0700c6;
		public static final int material_space_big = 0x7f0700ba;
		public static final int material_space_little = 0x7f0700be;
		
		private dimen(){}
	}
	
	public static final class style{
		public static final int DialogTheme = 0x7f1000f2;
		
		private style(){}
	}
	
	public static final class id{
		public static final int btn_n = 0x7f09006d;
		public static final int btn_p = 0x7f09006f;
		public static final int buttonLayout = 0x7f090071;
		public static final int contentView = 0x7f09008c;
		public static final int message = 0x7f090121;
		public static final int material_background = 0x7f090106;
		public static final int message_content_root = 0x7f090122;
		public static final int message_content_view = 0x7f090123;
		public static final int progress_wheel = 0x7f090163;
		public static final int tv_loading = 0x7f0901fc;
		public static final int title = 0x7f0901d0;
		
		private id(){}
	}
	
	public static final class styleable{
		public static final int[] WYProgressView = { 0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238,  0x7f040239, 0x7f04023a,  0x7f04023b,
			 0x7f04023c,  0x7f04023d,  0x7f04023e };
		public static final int WYProgressView_matProg_barColor = 0;
		public static final int WYProgressView_matProg_barSpinCycleTime = 1;
		public static final int WYProgressView_matProg_barWidth = 2;
		public static final int WYProgressView_matProg_circleRadius = 3;
		public static final int WYProgressView_matProg_fillRadius = 4;
		public static final int WYProgressView_matProg_linearProgress = 5;
		public static final int WYProgressView_matProg_progressIndeterminate = 6;
		public static final int WYProgressView_matProg_rimColor = 7;
		public static final int WYProgressView_matProg_rimWidth = 8;
		public static final int WYProgressView_matProg_spinSpeed = 9;
		
		private styleable(){}
	}
	
	public static final class attr{
		public static final int matProg_barColor = 0x7f040235;
		public static final int matProg_barSpinCycleTime = 0x7f040236;
		public static final int matProg_barWidth = 0x7f040237;
		public static final int matProg_circleRadius = 0x7f040238;
		public static final int matProg_fillRadius = 0x7f040239;
		public static final int matProg_linearProgress = 0x7f04023a;
		public static final int matProg_progressIndeterminate = 0x7f04023b;
		public static final int matProg_rimColor = 0x7f04023c;
		public static final int matProg_rimWidth = 0x7f04023d;
		public static final int matProg_spinSpeed = 0x7f04023e;
		
		private attr(){}
	}
	
	public static final class string{
		public static final int sure = 0x7f0f00b9;
		public static final int cancel = 0x7f0f0025;
		public static final int md_loading = 0x7f0f0065;

		private string(){}
	}
}
