/*
 * Static adapters that each pass the view, the offline item, the row's status config and the
 * player controller unchanged to one RalbeVanView.DownloadItemUpdater method. Every rule about
 * what a download row shows lives in those updaters. The class holds no state, so bindings may run
 * in any order and may repeat.
 */
package app.player4;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.offlinevideo.OfflineVideo;
import app.player2.PlayerController;
import ralbevan.RalbeVanView;

/**
 * Binds a download row's status views from the item, its status config and the download state,
 * through RalbeVanView's item updaters.
 */
public class DownloadStatusBindingAdapter {

    public static void bindProgressBar(ProgressBar view, OfflineVideo item, RalbeVanView.DownloadLayoutStatusConfig config, PlayerController state) {
        RalbeVanView.DownloadItemUpdater.updateProgress(view, item, config, state);
    }

    /**
     * The two ViewGroup bindings reach different updaters: this one goes to updateLayoutHidden and
     * bindItemLayout goes to updateLayoutVisibility, so the container and the item layout are set
     * separately.
     */
    public static void bindContainer(ViewGroup view, OfflineVideo item, RalbeVanView.DownloadLayoutStatusConfig config, PlayerController state) {
        RalbeVanView.DownloadItemUpdater.updateLayoutHidden(view, item, config, state);
    }

    public static void bindTitleText(TextView view, OfflineVideo item, RalbeVanView.DownloadLayoutStatusConfig config, PlayerController state) {
        RalbeVanView.DownloadItemUpdater.updateStatusIcon(view, item, config, state);
    }

    public static void bindItemLayout(ViewGroup view, OfflineVideo item, RalbeVanView.DownloadLayoutStatusConfig config, PlayerController state) {
        RalbeVanView.DownloadItemUpdater.updateLayoutVisibility(view, item, config, state);
    }

    public static void bindCheckBox(CheckBox view, OfflineVideo item, RalbeVanView.DownloadLayoutStatusConfig config, PlayerController state) {
        RalbeVanView.DownloadItemUpdater.updateCheckbox(view, item, config, state);
    }
}
