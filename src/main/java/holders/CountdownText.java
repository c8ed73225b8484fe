package holders;

/** Countdown text of one lane arrow (IntersectionAlertHandler.buildLaneCountdown). */
public class CountdownText {
    public String text = "";
}
