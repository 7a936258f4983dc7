// Stand-in for Play Core asset-delivery's internal pack-state listener registry: only the members this
// project's code calls.
package oblanex;

public final class StateHolder {
    /** The registered broadcast receiver, if any; none is registered here. */
    public Object receiver;
    public boolean enabled;

    public void update() {
    }
}
