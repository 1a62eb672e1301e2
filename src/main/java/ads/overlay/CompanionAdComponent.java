/*
 * Displays VAST companion images in host-supplied containers as startCompanion and endCompanion
 * events arrive. The companionByContainer map records which companion occupies each container,
 * with null meaning free. On start, the first free container gets an ImageView, reusing one that
 * is already a child. The image is loaded asynchronously from the companion's static resource, a
 * click-through to the browser is set, and the container is made visible before renderedCompanion
 * is emitted. On end, the container showing that exact companion is freed, hidden and its bitmap
 * cleared.
 */
package ads.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brightcove.player.display.tasks.LoadImageTask;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;

import app.ads.schedule.Ad;
import app.vast.Companion;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Emits(events = {"renderedCompanion"})
@ListensFor(events = {
        "startCompanion",
        "endCompanion"
})
public class CompanionAdComponent extends AbstractComponent {

    private final static String LOG_TAG = "j";

    private Context context;
    // Keys are containers registered through addContainer; a null value marks a container with no
    // companion shown.
    private Map<ViewGroup, Companion> companionByContainer = new HashMap<ViewGroup, Companion>();

    /**
     * Constructs an instance of this component from the given arguments.
     *
     * @param context      a {@link Context} instance
     * @param eventEmitter an {@link EventEmitter} instance
     */
    public CompanionAdComponent(Context context, EventEmitter eventEmitter) {
        super(eventEmitter, CompanionAdComponent.class);
        Objects.requireNonNull(context, "Context cannot be null");
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        this.context = context;
        addListener("startCompanion", new StartCompanionListener());
        addListener("endCompanion", new EndCompanionListener());

    }

    private void emitRenderedCompanion(Ad ad) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("ssaiAd", ad);
        eventEmitter.emit("renderedCompanion", properties);
    }

    private Companion extractCompanion(Event event) {
        Companion result = null;
        // Anything other than a Companion under vastCompanion, including a missing entry, is
        // logged and turned into null.
        Object companionObject = event.properties.get("vastCompanion");
        if (companionObject instanceof Companion) {
            result = (Companion) companionObject;
        } else {
            if (companionObject != null) {
                Log.e(LOG_TAG, "Was expecting a Companion object and found the type: " + companionObject.getClass().getSimpleName());
            } else {
                Log.e(LOG_TAG, "Found a null companion ad!");
            }
        }
        return result;
    }

    private ImageView findImageView(ViewGroup container) {
        ImageView result = null;
        // Returns the first ImageView child, so a container with several keeps reusing the same
        // one.
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View childView = container.getChildAt(i);
                if (childView instanceof ImageView) {
                    result = (ImageView) childView;
                    break;
                }
            }
        }
        return result;
    }

    private URI getCompanionUri(Companion companion) {
        URI uri = null;
        if (companion.getStaticResource() != null) {
            uri = companion.getStaticResource().getUri();
        }
        return uri;
    }

    private boolean loadCompanionImage(ImageView imageView, Companion companion, EventEmitter eventEmitter) {
        boolean result = true;
        AsyncTask<URI, Void, Bitmap> loadImageTask = new LoadImageTask(imageView, eventEmitter);
        URI uri = getCompanionUri(companion);
        // With no static resource URI, no task is started, and false tells the caller the
        // companion cannot be shown.
        if (uri != null) {
            loadImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
        } else {
            result = false;
        }
        return result;
    }

    private void setClickThrough(Companion companion, ImageView imageView) {
        if (companion.getClickThrough() != null) {
            ClickThroughListener clickThroughListener = new ClickThroughListener(companion);
            imageView.setOnClickListener(clickThroughListener);
        }
    }


    private void showCompanion(Event event, EventEmitter eventEmitter) {
        boolean added = false;
        Iterator<ViewGroup> iter = companionByContainer.keySet().iterator();
        while (iter.hasNext()) {
            ViewGroup container = iter.next();
            // Occupied containers are skipped, so a companion never replaces one still on screen.
            if (companionByContainer.get(container) != null) {
                continue;
            }
            Companion companion = extractCompanion(event);
            ImageView imageView = findImageView(container);
            if (imageView == null) {
                // A new ImageView fills the container and stays attached even if the load below
                // fails.
                imageView = new ImageView(context);
                // Guarantees the image will cover the view correctly
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(imageView, layoutParams);
            }

            // The container is only marked occupied and shown when the image load was started. A
            // failure leaves it free, but the loop still stops after this first free container.
            if ((companion != null) && (loadCompanionImage(imageView, companion, eventEmitter))) {
                setClickThrough(companion, imageView);
                container.setVisibility(View.VISIBLE);
                companionByContainer.put(container, companion);
                // renderedCompanion is emitted only when the event carries an Ad under ssaiAd.
                Ad ad = event.getProperty("ssaiAd", Ad.class);
                if (ad != null) {
                    emitRenderedCompanion(ad);
                }
            } else {
                Log.e(LOG_TAG, "Either no suitable companion ad exists or it could not be loaded. Ignoring.");
            }
            added = true;
            break;
        }
        // The warning fires only when every registered container was occupied or none was
        // registered.
        if (!added) {
            Log.w(LOG_TAG, "All containers are being used.  Ignoring.");
        }
    }


    public void addContainer(ViewGroup container) {
        // Any earlier containers are dropped, so after this call the map holds only the given
        // container, marked free.
        if (!companionByContainer.isEmpty()) {
            clearContainers();
        }
        companionByContainer.put(container, null);
    }

    public void clearContainers() {
        companionByContainer.clear();
    }


    private class StartCompanionListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            showCompanion(event, eventEmitter);
        }

    }

    private class EndCompanionListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            Companion companion = extractCompanion(event);
            if (companion == null) {
                return;
            }
            Iterator<ViewGroup> iter = companionByContainer.keySet().iterator();
            while (iter.hasNext()) {
                ViewGroup container = iter.next();
                // Matching is by reference, so the end event must carry the same Companion
                // instance that the start event put in the map.
                if (companionByContainer.get(container) == companion) {
                    companionByContainer.put(container, null);
                    // INVISIBLE keeps the container's layout space, unlike GONE.
                    container.setVisibility(View.INVISIBLE);
                    ImageView imageView = findImageView(container);
                    if (imageView != null) {
                        imageView.setImageBitmap(null);
                    }
                    break;
                }
            }
        }
    }

    private class ClickThroughListener implements View.OnClickListener {

        private final String tag = this.getClass().getSimpleName();

        private Companion companion;


        ClickThroughListener(Companion companion) {
            this.companion = companion;
        }

        @Override
        public void onClick(View v) {
            try {
                Uri uri = Uri.parse(companion.getClickThrough());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is set because the component holds a plain Context, which may not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                String id = companion.getId() != null ? companion.getId() : "<none>";
                String clickThrough = companion.getClickThrough() != null ? companion.getClickThrough() : "<none>";
                String errorMessage = String.format(
                        "Could not start the browser on URL: %s, for <CompanionClickThrough> with identifier '%s'.",
                        clickThrough,
                        id);
                Log.e(tag, errorMessage, e);
            }
        }
    }
}
