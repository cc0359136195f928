/*
 * Stand-in for the ArcProgressStackView library (not served by the registry): a View holding its
 * models (progress and colour); it draws no arcs, and animating only invalidates it.
 */
package devlight.io.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {
    private List<Model> models = new ArrayList<>();

    public ArcProgressStackView(Context context) {
        super(context);
    }

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcProgressStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<Model> getModels() {
        return models;
    }

    public void setModels(List<Model> models) {
        this.models = models;
        invalidate();
    }

    public void animateProgress() {
        invalidate();
    }

    public static class Model {
        private final String title;
        private float progress;
        private final int bgColor;
        private int color;

        public Model(String title, float progress, int bgColor, int color) {
            this.title = title;
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
