/*
 * Binds one channel row: it sets the reminder flag, passes the channel to the
 * HorizontalListItemBinding given to init and loads the channel image into its thumbnail.
 */
package app.epg5;

import androidx.databinding.ObservableBoolean;

import app.epg.EpgManager;
import app.epg.binding.HorizontalListItemBinding;
import app.media.ImageLoader;
import se.melravel.tvepg.model.Channel;

public class EpgChannelViewModel extends BaseViewModel2 {
	public final ObservableBoolean reminderSet = new ObservableBoolean();

	public void bindChannel(Channel channel, boolean reminderSetFlag) {
		// The binding passed to init must be an HorizontalListItemBinding, or this cast throws
		// ClassCastException.
		HorizontalListItemBinding binder = (HorizontalListItemBinding) this.binding;

		reminderSet.set(reminderSetFlag);
		binder.setChannel(channel);

		// Needs channel.getImage() to be non-null.
		ImageLoader.loadThumbnail(EpgManager.application, channel.getImage().getUrl(), binder.thumbnail);
	}

}
