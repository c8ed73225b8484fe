/*
 * Keeps one shared store of alert playback state: the last played alert and MP3, two lists of
 * played identifiers, and timestamp tables keyed by alert cookie or id. Each list has its own
 * static lock, held by its add method and its get-and-clear method, so entries are added and later
 * drained as a batch. Draining swaps in a fresh list instead of clearing the old one. The cookie
 * table gets one shared timestamp for each batch of alerts passed to setAlertsCookies.
 */
package com.zenneren.mobile.ta.android.cache;

import com.zenneren.mobile.ta.android.json.Mp3;
import com.zenneren.mobile.ta.android.json.TrafficResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class CurrentAlerts
{

    private static CurrentAlerts instance;
    private static Object playedAlertsLock = new Object();
    private static Object allPlayedAlertsLock = new Object();

    private TrafficResponse.Alerts lastPlayedAlert;
    private Mp3 lastPlayedMp3 = null;
    private ArrayList<String> playedAlerts = new ArrayList<>();
    private ArrayList<String> allPlayedAlerts = new ArrayList<>();
    /**
     * Maps an alert cookie to the time in milliseconds when it was last recorded by
     * setAlertsCookies.
     */
    private Hashtable<String, Long> alertsCookies = new Hashtable<>();
    private Hashtable<String, Long> alertsIds = new Hashtable<>();

    private CurrentAlerts()
    { /* EMPTY */ }

    public static CurrentAlerts getInstance()
    {
        // The instance is created on the first call, and later calls return that same object.
        if (instance == null)
        {
            instance = new CurrentAlerts();
        }
        return instance;
    }

    public TrafficResponse.Alerts getLastPlayedAlert()
    {
        return this.lastPlayedAlert;
    }

    public void setLastPlayedAlert(final TrafficResponse.Alerts lastPlayedAlert)
    {
        this.lastPlayedAlert = lastPlayedAlert;
    }

    public ArrayList<String> getPlayedAlerts()
    {
        return this.playedAlerts;
    }

    public void setPlayedAlerts(final ArrayList<String> playedAlerts)
    {
        this.playedAlerts = playedAlerts;
    }

    public ArrayList<String> getAllPlayedAlerts()
    {
        return this.allPlayedAlerts;
    }

    public void setAllPlayedAlerts(final ArrayList<String> allPlayedAlerts)
    {
        this.allPlayedAlerts = allPlayedAlerts;
    }

    public Hashtable<String, Long> getAlertsCookies()
    {
        return this.alertsCookies;
    }

    /**
     * Records the current time for every alert cookie in the given alerts.
     */
    public void setAlertsCookies(final TrafficResponse.Alerts _alerts)
    {
        if (_alerts != null)
        {
            final TrafficResponse.Alert[] alert_list = _alerts.getAlert_list();
            if (alert_list != null)
            {
                final long currentTimeMillis = System.currentTimeMillis();
                // All cookies in one call get the same timestamp, and a cookie seen again
                // overwrites its earlier time.
                for (final TrafficResponse.Alert alert : alert_list)
                {
                    // Null cookies are skipped because Hashtable throws on a null key.
                    if (alert.getCookie() != null)
                    {
                        this.alertsCookies.put(alert.getCookie(), currentTimeMillis);
                    }
                }
            }
        }
    }

    public void addPlayedAlert(final String identifier)
    {
        synchronized (playedAlertsLock)
        {
            // The list can be null after setPlayedAlerts(null), so it is recreated before adding.
            if (playedAlerts == null)
            {
                playedAlerts = new ArrayList<>();
            }

            playedAlerts.add(identifier);
        }
    }

    public ArrayList<String> getAndClearPlayedAdIdentifiers()
    {
        ArrayList<String> temp;
        synchronized (playedAlertsLock)
        {
            // The caller takes the whole old list, and later adds go into the new one. For
            // example, adding "a" and "b" and then draining returns [a, b], and a second drain
            // returns [].
            temp = playedAlerts;
            playedAlerts = new ArrayList<>();
        }

        return temp;
    }

    public void addAllPlayedAlert(final String identifier)
    {
        synchronized (allPlayedAlertsLock)
        {
            if (allPlayedAlerts == null)
            {
                allPlayedAlerts = new ArrayList<>();
            }

            allPlayedAlerts.add(identifier);
        }
    }

    /**
     * Drains the all-played list in the same way, under its own lock.
     */
    public ArrayList<String> getAndClearAllPlayedAlerts()
    {
        ArrayList<String> temp;
        synchronized (allPlayedAlertsLock)
        {
            temp = allPlayedAlerts;
            allPlayedAlerts = new ArrayList<>();
        }

        return temp;
    }

    public Hashtable<String, Long> getAlertsIds()
    {
        return this.alertsIds;
    }

    public void setAlertsIds(final Hashtable<String, Long> alertsIds)
    {
        this.alertsIds = alertsIds;
    }

    public Mp3 getLastPlayedMp3()
    {
        return this.lastPlayedMp3;
    }

    public void setLastPlayedMp3(final Mp3 lastPlayedMp3)
    {
        this.lastPlayedMp3 = lastPlayedMp3;
    }
}
