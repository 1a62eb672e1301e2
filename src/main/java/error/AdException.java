package error;

/** An ad response that can't be turned into an ad schedule. */
public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
