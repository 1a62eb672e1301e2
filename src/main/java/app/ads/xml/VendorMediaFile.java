package app.ads.xml;

/*******************************************************************************
 * Represents a media file of the vendor provider element.
 *
 ******************************************************************************/
public class VendorMediaFile extends AdMediaFile {
    /**
     * @return the name of this provider
     */
    @Override
    protected String getProvider() {
        return "Brightcove";
    }
}
