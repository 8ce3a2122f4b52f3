package app.collage;

import android.view.View;
import android.widget.Toast;

import app.collage.layout.free.FreeCollageLayout;
import app.collage.layout.grid.GridCollageLayout;
import app.puzzle.diagonal.DiagonalCollageLayout;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage.CollageLayout;

public class LayoutClickListener implements View.OnClickListener {
    public final int position;
    public final CollageLayout layout;
    public final CollageAdapter adapter;

    public LayoutClickListener(CollageAdapter adapter, CollageLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    /**
     * Acts only when the adapter has a listener, which must be an ItemClickContext; any other type
     * makes the casts below throw ClassCastException.
     */
    @Override public void onClick(View v) {
        if (adapter.listener != null) {
            // Stays 0 when the layout is neither a FreeCollageLayout nor a GridCollageLayout.
            int layoutType = 0;
            if (layout instanceof DiagonalCollageLayout) {
                if (layout instanceof FreeCollageLayout) {
                    layoutType = ((FreeCollageLayout) layout).type;
                } else if (layout instanceof GridCollageLayout) {
                    layoutType = ((GridCollageLayout) layout).type;
                }
                // Diagonal layouts are applied with 0 as the second argument, all others with 1,
                // each with the same layoutType.
                PCM_CollageMakerActivity.applyPuzzleLayout(
                        ((ItemClickContext) adapter.listener).activity,
                        0,
                        layoutType
                );
            }else{
                if (layout instanceof FreeCollageLayout) {
                    layoutType = ((FreeCollageLayout) layout).type;
                } else if (layout instanceof GridCollageLayout) {
                    layoutType = ((GridCollageLayout) layout).type;
                }
                PCM_CollageMakerActivity.applyPuzzleLayout(
                        ((ItemClickContext) adapter.listener).activity,
                        1,
                        layoutType
                );
            }
            // Picks a scroll target from how layoutType compares with l1(), h1(), o1() and m1().
            // The first matching branch wins, so the order of these checks matters.
            PCM_CollageMakerActivity activity = ((ItemClickContext) adapter.listener).activity;
            // Scroll the layout list so that the selected item stays in view
            try{
                // A match here moves back one item, but never below 0. For example, layoutType 5
                // gives target 4, and layoutType 1 gives 0.
                if(activity.rotateView.l1() == layoutType){
                    if(layoutType == 0){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if(layoutType == 1){
                        activity.smoothScroller.setTargetPosition(0);
                    }else{
                        activity.smoothScroller.setTargetPosition(layoutType - 1);
                    }
                }else if(activity.rotateView.l1() + 1 == layoutType){
                    if(layoutType == 0){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if(layoutType == 1){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if (layoutType == 2){
                        activity.smoothScroller.setTargetPosition(layoutType - 1);
                    }else{
                        activity.smoothScroller.setTargetPosition(layoutType - 2);
                    }
                }else if(activity.rotateView.h1() == layoutType){
                    if(layoutType == 0){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if(layoutType == 1){
                        activity.smoothScroller.setTargetPosition(0);
                    }else{
                        activity.smoothScroller.setTargetPosition(layoutType - 1);
                    }
                }else if(activity.rotateView.h1() + 1 == layoutType){
                    if(layoutType == 0){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if(layoutType == 1){
                        activity.smoothScroller.setTargetPosition(0);
                    }else if (layoutType == 2){
                        activity.smoothScroller.setTargetPosition(layoutType - 1);
                    }else{
                        activity.smoothScroller.setTargetPosition(layoutType - 2);
                    }
                }else if(activity.rotateView.o1() + 1 == layoutType){
                    activity.smoothScroller.setTargetPosition(layoutType + 1);
                }else if(activity.rotateView.m1() + 1 == layoutType){
                    activity.smoothScroller.setTargetPosition(layoutType + 2);
                }else if(activity.rotateView.o1() == layoutType){
                    activity.smoothScroller.setTargetPosition(layoutType + 1);
                }else if(activity.rotateView.m1() == layoutType){
                    activity.smoothScroller.setTargetPosition(layoutType + 1);
                }

                // When no branch matched, the scroller keeps its previous target and is still
                // handed to X0. Any exception from X0 is dropped, so the click still finishes.
                try{
                    activity.rotateView.X0(activity.smoothScroller);
                }catch (Exception ignore) {

                }
            } catch (NumberFormatException ignore){
                Toast.makeText(
                        ((ItemClickContext) adapter.listener).activity,
                        "Null Pointer!",
                        Toast.LENGTH_SHORT).show();
            }

            ((ItemClickContext) adapter.listener).adapter.notifyDataSetChanged();
            // selectedPosition is static, so every CollageAdapter sees this selection. The rebind
            // requested above runs on a later layout pass and so draws the new highlight.
            CollageAdapter.selectedPosition = position;
        }
    }
}
