/*
 * Stand-in for the UpdateAppUtils library's settings (not served by any registry).
 */
package model;

public class UpdateConfig {
    /**
     * Only force is kept; the real settings hold more.
     */
    private boolean force = false;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
