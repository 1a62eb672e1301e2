/*
 * Resource element whose only own behavior is naming its tag NonLinearClickTracking.
 */
package app.vast;

public class NonLinearClickTracking extends ResourceBase {
    @Override
    public String getTagName() {
        return "NonLinearClickTracking";
    }
}
