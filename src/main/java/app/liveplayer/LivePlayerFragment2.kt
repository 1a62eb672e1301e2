package app.liveplayer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.epg.EpgManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.utils.ListUtils
import tv.telequebec.R
import uk.brinerix.template.models.custom.ProgramReminder
import uk.brinerix.template.models.dto.Contents

class LivePlayerFragment2 {

    // Keeps the registered lists hidden until every one of them has finished a layout pass.
    private class RecyclerReadyGate : ListUtils.Transformer<RecyclerView?, ViewTreeObserver.OnGlobalLayoutListener?> {
        /**
         * Every list registered through apply, shared by all of its listeners.
         */
        private val items = ArrayList<RecyclerView?>()

        fun getItems(): List<RecyclerView?> = items

        /**
         * Hides the list and marks it not ready. The returned listener must be added to this
         * list's view tree observer. A null item gets a listener but is never registered.
         */
        override fun apply(item: RecyclerView?): ViewTreeObserver.OnGlobalLayoutListener {
            if (item != null) items.add(item)
            item?.setTag(R.id.recycler_view_ready, false)
            item?.visibility = View.INVISIBLE
            return ReadyLayoutListener(item, this)
        }

        class ReadyLayoutListener(private val view: RecyclerView?, private val gate: RecyclerReadyGate) : ViewTreeObserver.OnGlobalLayoutListener {
            // Only a list whose ready tag is true counts as laid out.
            private fun isNotReady(recyclerView: RecyclerView?): Boolean {
                val tag = recyclerView?.getTag(R.id.recycler_view_ready)
                if (tag != null && tag is Boolean) {
                    if (tag != false) return false
                }
                return true
            }

            override fun onGlobalLayout() {
                // Marks itself ready first so the check below counts this list.
                view?.setTag(R.id.recycler_view_ready, true)
                // Shows every list only once none is still unready. A list registered later hides
                // the set again until it lays out.
                if (!ListUtils.any(gate.getItems()) { isNotReady(it) }) {
                    for (recycler in gate.getItems()) recycler?.visibility = View.VISIBLE
                }
                // One-shot listener: removing it stops later layout passes from re-showing lists.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        }
    }

    private class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    private class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
        /**
         * Uses the activity's store, so the view model is shared with other fragments in the same
         * activity.
         */
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    private class CreationExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            // Extras from the caller win. Otherwise the activity's defaults apply.
            val provided = extrasProducer?.invoke()
            if (provided != null) return provided
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    private class ViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    private class ViewModelStoreOwnerProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
    }

    private class OwnerViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            // The owner is resolved here, so creating it waits until the store is first needed.
            return ownerLazy.value.viewModelStore
        }
    }

    private class OwnerCreationExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            val provided = extrasProducer?.invoke()
            if (provided != null) return provided
            val owner = ownerLazy.value
            val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            // Owners without default factory support get empty extras.
            return extras ?: CreationExtras.Empty
        }
    }

    private class OwnerFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerLazy.value
            // Falls back to the fragment's own factory when the owner offers none.
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    private class PeriodicRefreshTask(private val fragment: LivePlayerFragment2) : Runnable {
        override fun run() {
            val binding = fragment.getBinding()
            val bottomPanelVisible = binding?.bottomPanel?.let { it.visibility == View.VISIBLE } ?: false
            // The adapter refreshes only while the bottom panel shows. Rescheduling every second
            // continues regardless, so the task must be removed from the handler to stop it.
            if (bottomPanelVisible) fragment.getAdapter()?.notifyDataSetChanged()
            fragment.getUiHandler().postDelayed(this, 1_000L)
        }
    }

    /**
     * The alarm is scheduled and the reminder saved whether the artwork loads or fails.
     */
    private class ImageLoadCallback(
        private val intent: Intent,
        private val fragment: LivePlayerFragment2,
        private val requestCode: Int,
        private val alarmManager: AlarmManager?,
        private val triggerAt: Long,
        private val reminderId: Long,
        private val channel: Int,
        private val title: String,
        private val text: String
    ) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            intent.putExtra("bitmap", bitmap)
            // With the same request code, FLAG_UPDATE_CURRENT replaces the extras. Setting the
            // alarm again replaces the earlier alarm instead of adding another.
            val broadcast = PendingIntent.getBroadcast(fragment.activity, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // triggerAt is wall-clock epoch milliseconds, and the alarm wakes the device.
            alarmManager?.set(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
            fragment.getLiveEventStore().save(ProgramReminder(reminderId, requestCode, channel, title, text, bitmap, triggerAt, true))
        }

        override fun onBitmapFailed(e: Exception, drawable: Drawable?) {
            // The launcher icon stands in so the reminder is still scheduled and saved without
            // artwork.
            val bitmap = BitmapFactory.decodeResource(EpgManager.application.resources, R.mipmap.ic_launcher)
            intent.putExtra("bitmap", bitmap)
            val broadcast = PendingIntent.getBroadcast(fragment.activity, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            alarmManager?.set(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
            fragment.getLiveEventStore().save(ProgramReminder(reminderId, requestCode, channel, title, text, bitmap, triggerAt, true))
        }

        override fun onPrepareLoad(drawable: Drawable?) {}
    }

    private class ContentsProvider(private val fragment: LivePlayerFragment2) : Function0<Contents> {
        override fun invoke(): Contents = fragment.getContents()
    }
}
