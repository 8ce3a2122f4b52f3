/*
 * Handles a tap on one layout preview. It applies the tapped layout to the collage activity,
 * scrolls the preview list so the tapped item and its neighbours come into view, then asks the
 * list to redraw with the new selection. Nothing happens unless the adapter's listener is set.
 * That listener must be an ItemClickContext, because every use casts it to that type. The theme
 * passed on is the layout's type field when the layout is a free or grid layout, otherwise 0.
 */
package app.collage;

import android.view.View;
import android.widget.Toast;

import app.collage.layout.free.FreeCollageLayout;
import app.collage.layout.grid.GridCollageLayout;
import app.puzzle.diagonal.DiagonalCollageLayout;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage.CollageLayout;

public class LayoutClickListener implements View.OnClickListener {
    /**
     * Adapter position captured when the item was bound. It becomes the new selectedPosition and
     * decides the scroll target.
     */
    public final int position;
    public final CollageLayout layout;
    public final CollageAdapter adapter;

    public LayoutClickListener(CollageAdapter adapter, CollageLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    @Override public void onClick(View v) {
        if (adapter.listener != null) {
            // Stays 0 for layouts that are neither FreeCollageLayout nor GridCollageLayout.
            int theme = 0;
            if (layout instanceof DiagonalCollageLayout) {
                if (layout instanceof FreeCollageLayout) {
                    theme = ((FreeCollageLayout) layout).type;
                } else if (layout instanceof GridCollageLayout) {
                    theme = ((GridCollageLayout) layout).type;
                }
                // Diagonal layouts are applied with 0 as the second argument, all others with 1,
                // each with the same theme.
                PCM_CollageMakerActivity.applyPuzzleLayout(
                        ((ItemClickContext) adapter.listener).activity,
                        0,
                        theme
                );
            }else{
                if (layout instanceof FreeCollageLayout) {
                    theme = ((FreeCollageLayout) layout).type;
                } else if (layout instanceof GridCollageLayout) {
                    theme = ((GridCollageLayout) layout).type;
                }
                PCM_CollageMakerActivity.applyPuzzleLayout(
                        ((ItemClickContext) adapter.listener).activity,
                        1,
                        theme
                );
            }
            // Picks a scroll target from how the tapped item's list position compares with the first
            // and last (completely) visible positions. The first matching branch wins, so the order
            // of these checks matters.
            PCM_CollageMakerActivity activity = ((ItemClickContext) adapter.listener).activity;
            // Scroll the layout list so that the selected item stays in view
            try{
                // A match here moves back one item, but never below 0. For example, position 5
                // gives target 4, and position 1 gives 0.
                if(activity.puzzleListManager.findFirstVisibleItemPosition() == position){
                    if(position == 0){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if(position == 1){
                        activity.smoothScroller.setTargetPosition(0);
                    }else{
                        activity.smoothScroller.setTargetPosition(position - 1);
                    }
                }else if(activity.puzzleListManager.findFirstVisibleItemPosition() + 1 == position){
                    // For the item just after the first visible one, the target moves back two.
                    // Position 7 gives 5, position 2 gives 1, and positions 0 and 1 give 0.
                    if(position == 0){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if(position == 1){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if (position == 2){
                        activity.smoothScroller.setTargetPosition(position - 1);
                    }else{
                        activity.smoothScroller.setTargetPosition(position - 2);
                    }
                }else if(activity.puzzleListManager.findFirstCompletelyVisibleItemPosition() == position){
                    // These two checks repeat the rules of the first-visible checks, but compare
                    // against the first completely visible item. They only take effect when the
                    // item is neither the first visible item nor the one after it.
                    if(position == 0){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if(position == 1){
                        activity.smoothScroller.setTargetPosition(0);
                    }else{
                        activity.smoothScroller.setTargetPosition(position - 1);
                    }
                }else if(activity.puzzleListManager.findFirstCompletelyVisibleItemPosition() + 1 == position){
                    if(position == 0){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if(position == 1){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if (position == 2){
                        activity.smoothScroller.setTargetPosition(position - 1);
                    }else{
                        activity.smoothScroller.setTargetPosition(position - 2);
                    }
                }else if(activity.puzzleListManager.findLastVisibleItemPosition() + 1 == position){
                    // The item just past the last visible one targets the next item, so position 9
                    // targets 10.
                    activity.smoothScroller.setTargetPosition(position + 1);
                }else if(activity.puzzleListManager.findLastCompletelyVisibleItemPosition() + 1 == position){
                    // Just past the last completely visible item, the target moves forward two, so
                    // position 8 targets 10.
                    activity.smoothScroller.setTargetPosition(position + 2);
                }else if(activity.puzzleListManager.findLastVisibleItemPosition() == position){
                    // The last-visible and last-completely-visible cases both look one item ahead.
                    // They are reached only when none of the checks above matched.
                    activity.smoothScroller.setTargetPosition(position + 1);
                }else if(activity.puzzleListManager.findLastCompletelyVisibleItemPosition() == position){
                    activity.smoothScroller.setTargetPosition(position + 1);
                }

                // When no branch matched, the scroller keeps its previous target and is still
                // started. Any exception from startSmoothScroll is dropped, so the click still
                // finishes.
                try{
                    activity.puzzleListManager.startSmoothScroll(activity.smoothScroller);
                }catch (Exception ignore) {

                }
            } catch (NumberFormatException ignore){
                // Only a NumberFormatException is caught here. Any other exception from the
                // position lookups leaves onClick before the redraw and the selection update.
                Toast.makeText(
                        ((ItemClickContext) adapter.listener).activity,
                        "Null Pointer!",
                        Toast.LENGTH_SHORT).show();
            }

            ((ItemClickContext) adapter.listener).adapter.notifyDataSetChanged();
            // This runs right after the redraw is requested. The rebind happens on a later layout
            // pass, so it still sees the new value.
            CollageAdapter.selectedPosition = position;
        }
    }
}
