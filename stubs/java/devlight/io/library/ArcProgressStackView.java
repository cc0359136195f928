/*
 * Stand-in for the ArcProgressStackView library (not served by the registry): a View holding its
 * models (progress and colour). For each model it draws a plain ring in the background colour and
 * over it an arc of the progress (per cent of the full circle) in the model's colour; no shadows,
 * text or animation, and animating only invalidates it.
 */
package devlight.io.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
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

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float inset = stroke / 2f + i * stroke * 1.5f;
            oval.set(inset, inset, size - inset, size - inset);
            oval.offset((getWidth() - size) / 2f, (getHeight() - size) / 2f);
            paint.setColor(model.bgColor);
            canvas.drawArc(oval, 0f, 360f, false, paint);
            paint.setColor(model.color);
            canvas.drawArc(oval, -90f, 360f * model.progress / 100f, false, paint);
        }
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
