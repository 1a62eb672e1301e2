package app.ads.xml;

/*******************************************************************************
 * Represents a media file of the once provider element.
 *
 ******************************************************************************/
public class OnceMediaFile extends AdMediaFile {
    /**
     * @return the name of this provider
     */
    @Override
    protected String getProvider() {
        return "unicornOnce";
    }
}
