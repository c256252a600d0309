package ch.zalvorio.hivemanager.YardHives;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ch.zalvorio.hivemanager.R;

/**
 * Swipe to delete for a list: a row is swiped to the left or the right, never dragged. Subclasses
 * give onSwiped. While a row is swiped, a red background with the word "Delete" shows where the
 * row has moved away.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {

    private final ColorDrawable background;
    private final Paint textPaint;
    private final String deleteText;
    private final float margin;

    public SwipeToDeleteCallback(Context context) {
        background = new ColorDrawable(ContextCompat.getColor(context, R.color.vatorexRed));
        deleteText = context.getResources().getString(R.string.delete);
        float density = context.getResources().getDisplayMetrics().density;
        margin = 16 * density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    // Rows are not reordered.
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * The background covers the strip between the row's resting place and its swiped position; the
     * word sits at the edge the row is moving away from. The row itself is drawn over both.
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0) {
            View item = viewHolder.itemView;
            float textY = item.getTop() + item.getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            if (dX > 0) {
                background.setBounds(item.getLeft(), item.getTop(), item.getLeft() + (int) dX, item.getBottom());
                background.draw(c);
                c.drawText(deleteText, item.getLeft() + margin, textY, textPaint);
            } else {
                background.setBounds(item.getRight() + (int) dX, item.getTop(), item.getRight(), item.getBottom());
                background.draw(c);
                c.drawText(deleteText, item.getRight() - margin - textPaint.measureText(deleteText), textY, textPaint);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
