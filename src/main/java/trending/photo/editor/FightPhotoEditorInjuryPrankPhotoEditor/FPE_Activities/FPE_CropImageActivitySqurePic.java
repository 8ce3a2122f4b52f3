/*
 * Lets the user cut a square out of the shared picked bitmap and puts the crop back in that static
 * field. The activity wires the two buttons, while CropView keeps the square in bitmap pixels and
 * converts it to screen pixels only when drawing or when turning finger motion into a move. Every
 * change to the square goes through moveTo, which clamps it inside the bitmap and redraws.
 * setBitmap must run before the view draws or takes touches, since both read the bitmap.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Square crop of AppConstants.pickedBitmap: the user moves (one finger) and sizes (pinch) the square,
 * Done hands the cropped bitmap back in pickedBitmap with RESULT_OK.
 */
public class FPE_CropImageActivitySqurePic extends AppCompatActivity implements View.OnClickListener {

    public CropView cropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Without a bitmap the CropView has nothing to measure, so the screen closes at once and
        // the caller gets the default cancelled result.
        if (AppConstants.pickedBitmap == null) {
            Toast.makeText(this, "Can't Handle This Image !!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView = findViewById(R.id.cropView);
        cropView.setBitmap(AppConstants.pickedBitmap);
        findViewById(R.id.cropDone).setOnClickListener(this);
        findViewById(R.id.cropCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cropDone) {
            AppConstants.pickedBitmap = cropView.getCroppedBitmap();
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Shows the bitmap fitted to the view with the crop square over it. */
    public static class CropView extends View {
        public Bitmap bitmap;
        /** The square, in bitmap pixels. */
        public float left, top, side;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF shown = new RectF();
        private final ScaleGestureDetector scaleDetector;
        /**
         * Last finger position in view pixels, the base that each drag step is measured from.
         */
        private float lastX, lastY;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Half the old side is kept so the square grows about its old centre: left 100
                    // and side 200 scaled by 1.1 give side 220 and left 100 + 100 - 110 = 90.
                    float centre = side / 2;
                    // Side stays between 16 pixels and the bitmap's shorter edge, so the square
                    // can never outgrow the picture.
                    side = Math.max(16, Math.min(side * detector.getScaleFactor(), Math.min(bitmap.getWidth(), bitmap.getHeight())));
                    moveTo(left + centre - side / 2, top + centre - side / 2);
                    return true;
                }
            });
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            // Starts at 80% of the shorter edge, centred: a 1000x600 bitmap gets side 480 at left
            // 260, top 60.
            side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.8f;
            moveTo((bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2);
        }

        public void moveTo(float x, float y) {
            // Keeps the whole square inside the bitmap, which relies on side being set first. The
            // crop below depends on this clamp.
            left = Math.max(0, Math.min(x, bitmap.getWidth() - side));
            top = Math.max(0, Math.min(y, bitmap.getHeight() - side));
            invalidate();
        }

        public Bitmap getCroppedBitmap() {
            // Truncating left, top and side to whole pixels never pushes the region past left +
            // side, which moveTo keeps within the bitmap.
            return Bitmap.createBitmap(bitmap, (int) left, (int) top, (int) side, (int) side);
        }

        private float scale() {
            // Takes the smaller ratio so the whole bitmap fits: 1000x600 in a 500x500 view gives
            // 0.5, drawn 500x300.
            return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            // These offsets centre the fitted bitmap. With the numbers above, dx is 0 and dy is
            // (500 - 300) / 2 = 100, and the square is mapped through the same s, dx and dy.
            float dx = (getWidth() - bitmap.getWidth() * s) / 2, dy = (getHeight() - bitmap.getHeight() * s) / 2;
            shown.set(dx, dy, dx + bitmap.getWidth() * s, dy + bitmap.getHeight() * s);
            canvas.drawBitmap(bitmap, null, shown, null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);
            canvas.drawRect(dx + left * s, dy + top * s, dx + (left + side) * s, dy + (top + side) * s, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event goes to the detector first, so a pinch and the one-finger drag below
            // share one event stream.
            scaleDetector.onTouchEvent(event);
            if (event.getPointerCount() == 1) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    float s = scale();
                    // View-pixel motion divided by the fit scale becomes bitmap pixels: a 50-pixel
                    // drag at scale 0.5 moves the square 100 bitmap pixels.
                    moveTo(left + (event.getX() - lastX) / s, top + (event.getY() - lastY) / s);
                }
                // Recorded on every one-finger event, ACTION_DOWN included, so the first move is
                // measured from where the finger landed.
                lastX = event.getX();
                lastY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                // The finger left on the picture goes on moving the square from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
            }
            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }
    }
}
