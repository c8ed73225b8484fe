package holders;

/** Signal state of one arrow (left, middle or right). */
public class SignalPhaseState {
    public int phase = -1;
    public boolean active;
    public int leftTurnState;
    public int iconGroup = -1;
    public int signalRYG = -1;
    public int watch;
    public int advancedPed;

    public void setActive(boolean active) { this.active = active; }
}
