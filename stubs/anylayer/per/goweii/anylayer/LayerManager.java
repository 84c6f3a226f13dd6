// Stand-in for AnyLayer's LayerManager listener types (per.goweii.anylayer), which no registry
// serves.
package per.goweii.anylayer;

import android.view.View;

public class LayerManager {
    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface OnLayerShowListener {
        /** The content exists and is about to show. */
        void onShowing(AnyLayer anyLayer);

        void onShown(AnyLayer anyLayer);
    }

    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer anyLayer);

        void onDismissed(AnyLayer anyLayer);
    }
}
