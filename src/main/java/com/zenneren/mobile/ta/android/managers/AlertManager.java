/*
 * Turns location fixes into spoken traffic-incident alerts. checkAndPlayIncident compares each fix
 * with the previous one to get a heading. It then filters the shared incident cache by
 * organization, road network, distance and direction, and queues matching descriptions through
 * speakOut. The queue lives on MyApplication: its head is the alert being played,
 * alertPlaybackStatus marks whether playback is running, and alertPlaybackTunnel records whether
 * the head is on its downloaded-audio attempt (0) or its text-to-speech fallback (1). Each head
 * item is first fetched as an audio file from a configured URL; on failure its text is synthesized
 * to a file and played, and the media player's completion listener drops the head and starts the
 * next item.
 */
package com.zenneren.mobile.ta.android.managers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.AudioAlertElement;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.json.Location;
import com.zenneren.mobile.ta.android.json.TTSMap;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.Utilities;
import com.zenneren.mobile.ta.android.volley.InputStreamVolleyRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnInitListener so the TextToSpeech engine created in the constructor reports back to
 * onInit, where the speech language is chosen.
 */
public class AlertManager implements TextToSpeech.OnInitListener {

    private Context m_context;
    private UtteranceProgressListener utteranceProgressListener;
    /**
     * Created lazily in speakOut and shared by the downloaded-audio and speech playback paths.
     */
    private MediaPlayer mediaPlayer;
    private TextToSpeech tts;
    private AudioManager am;
    /**
     * Last fix that passed the speed check; course is the bearing from it to the next such fix.
     * Null until the first fix arrives.
     */
    private Location preCheckedLocation = null;
    private AudioManager.OnAudioFocusChangeListener afChangeListener;

    public AlertManager(Context context){

        m_context = context;
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Binds the engine by package name; the language is only set later, once onInit runs.
        tts = new TextToSpeech(m_context, this, "com.google.android.tts");
    }

    /**
     * Runs once per location fix. The first fix only seeds preCheckedLocation, and fixes slower
     * than 4.1 m/s are dropped without replacing it, so course always spans two fixes that both
     * passed. An incident is announced at most once until the user moves beyond the outside
     * radius. This gives hysteresis: at 72 km/h with default settings an incident is announced
     * within 3000 but only re-armed beyond 5000.
     */
    public void checkAndPlayIncident(android.location.Location location){

        double detectRadius = getOutsideRadius();

        String organizationsKey = TAConfigurations.getString("org_auto_play", "ALL");

        Location userLocation = new Location();
        userLocation.setLat(location.getLatitude());
        userLocation.setLng(location.getLongitude());

        double course = 0;
        if (preCheckedLocation == null)
        {
            preCheckedLocation = userLocation;
            return;
        }
        // ignore updates below the minimum travel speed (meters / second)
        if(location.getSpeed() < 4.1)
            return;
        course = Utilities.bearingTo(preCheckedLocation,userLocation);
        preCheckedLocation = userLocation;
        // Copies the references under the cache list's lock so the loop iterates a snapshot rather
        // than the shared list. The Incidents objects themselves are the cached ones, so setPlayed
        // below persists between calls.
        ArrayList<Incidents> currentLocationIncidents = new ArrayList<Incidents>();
        synchronized (CurrentServerResponses.getInstance().getIncidents()) {
            currentLocationIncidents.addAll(CurrentServerResponses.getInstance().getIncidents());
        }

        // Seconds since the epoch, stored as the played timestamp.
        long currentTimestamp = System.currentTimeMillis()/1000;
        TAConfigurations.getLong("IncidentExitTimer", 15L);

        for(Incidents incident:currentLocationIncidents)
        {
            // A null organization always passes. Otherwise, unless the key is "all" in any case,
            // the organization must appear as a substring of the configured key, e.g. a key "A,B"
            // admits "A" and "B".
            if(incident.getOrganization() != null && !organizationsKey.equalsIgnoreCase("all")) {
                if(!organizationsKey.contains(incident.getOrganization()))
                    continue;
            }
            // major-road alerts only (SettingActivity), where the brand offers that setting
            if(TAConfigurations.getBoolean("enable_major_road_alert_setting", false) && TAConfigurations.getBoolean("enable_major_road_alert", true) && !"true".equalsIgnoreCase(incident.getOnMainRoadNetwork()))
                continue;
            // Compared with the inside radius to announce and with the outside radius to re-arm.
            // Note that when the major-road filter above is on, an incident with a null main-road
            // value is skipped too, since only "true" passes.
            double distance = Utilities.getDistance(userLocation, incident.getLatitude(), incident.getLongitude());
            // continue detect when The Incident is not playing
            if(!incident.isPlayed())
            {
                boolean noDirectionFlag = false;
                double incidentCourse = 0.0;
                // Missing or unrecognized directions fall back to the narrower no-direction check
                // and the no-direction radii.
                if(incident.getDirectionOfTravel() == null || incident.getDirectionOfTravel().isEmpty())
                    noDirectionFlag = true;
                else {
                    // Lower-cased once here; the helpers are tried in the order north, east,
                    // south, west and the first match wins.
                    String direction = incident.getDirectionOfTravel().toLowerCase();
                    if (isNorth(direction))
                        incidentCourse = 0.0;
                    else if (isEast(direction))
                        incidentCourse = 90.0;
                    else if (isSouth(direction))
                        incidentCourse = 180.0;
                    else if (isWest(direction))
                        incidentCourse = 270.0;
                    else
                        noDirectionFlag = true;
                }

                // The speed here is at least 4.1 m/s (about 14.8 km/h), so the stationary branch
                // of getInsideRadius is never reached from this call.
                if(distance <= getInsideRadius(location.getSpeed(),noDirectionFlag))
                {
                    double targetCourse = Utilities.bearingTo(userLocation.getLat(), userLocation.getLng(),
                            incident.getLatitude(), incident.getLongitude());
                    // Difference between the bearing to the incident and the user's course, folded
                    // into 0..360; adding 720 keeps the operand positive. E.g. course 350 and
                    // target 10 give (10-350+720)%360 = 20, accepted; course 10 and target 350
                    // give 340, accepted because it is within 30 of 360.
                    double angle = Math.abs(targetCourse - course + 720) % 360;
                    if(!((angle <= 30)||(angle >= 330)))
                        continue;
                    // for No Direction incident, we only detect direction degrees fall into (-30,+30)
                    // for Direction incident, we detect direction degrees fall into (-90,+90) also

                    if(!noDirectionFlag)
                    {
                        // Same folding for the user's course against the incident's travel
                        // direction. An eastbound incident (90) with course 150 gives 60,
                        // accepted; course 200 gives 110, rejected.
                        angle = Math.abs(course - incidentCourse + 720) % 360;
                        if(!((angle <= 90)||(angle >= 270)))
                            continue;
                    }

                    // An incident without a description is still marked played below, so it stays
                    // silent until re-armed.
                    if(incident.getDescription()!= null)
                    {
                        AudioAlertElement audioAlertElement = new AudioAlertElement();
                        // When enabled (the default), the spoken text is the mapped event-type
                        // text, a space, then the description.
                        if(TAConfigurations.getBoolean("AnnounceIncidentWithType", true))
                            audioAlertElement.setDescription(MapUtilities.mappingIncidentEventType(m_context, incident.getEventType()) + " " + incident.getDescription());
                        else
                            audioAlertElement.setDescription(incident.getDescription());
                        // The ID is what getIVRAudioFile formats into the download URL.
                        audioAlertElement.setAlertID(incident.getID());

                        speakOut(audioAlertElement);
                    }

                    incident.setPlayedTimestamp(currentTimestamp);
                    incident.setPlayed(true);
                    Logger.i("detect", "detected setPlayed to true for incident id:" + incident.getID() + ",PlayedTimestamp:" + incident.getPlayedTimestamp());
                }
            }else{
                // Re-arms a played incident only once it is beyond the outside radius; the speed
                // and direction checks do not apply on this path.
                if(distance > detectRadius ){
                    incident.setPlayed(false);
                    Logger.i("detect","detected setPlayed to false for incident id:" + incident.getID());
                }
            }
        }
        currentLocationIncidents.clear();
    }

    /**
     * Matches the lower-cased direction against the English word, its -bound form, the numeric
     * code 1, and the localized resource string as a substring. isEast, isSouth and isWest follow
     * the same pattern with codes 2, 3 and 4.
     */
    private boolean isNorth(String direction){

        if(direction != null){
            String northStr = m_context.getString(R.string.north);
            return  direction.equalsIgnoreCase("north") || direction.equals("1") || direction.equalsIgnoreCase("northbound") || direction.toLowerCase().contains(northStr);
        }

        return false;
    }

    private boolean isSouth(String direction){

        if(direction != null){
            String southStr = m_context.getString(R.string.south);
            return  direction.equalsIgnoreCase("south") || direction.equals("3") || direction.equalsIgnoreCase("southbound") || direction.toLowerCase().contains(southStr);
        }

        return false;
    }

    /**
     * Same as isNorth with code 4; the bare letter "t" also counts as west.
     */
    private boolean isWest(String direction){

        if(direction != null){
            String westStr = m_context.getString(R.string.west);
            return  direction.equalsIgnoreCase("west") || direction.equals("4") || direction.equalsIgnoreCase("westbound") || direction.toLowerCase().contains(westStr) || direction.toLowerCase().equals("t");
        }

        return false;
    }

    private boolean isEast(String direction){

        if(direction != null){
            String eastStr = m_context.getString(R.string.east);
            return  direction.equalsIgnoreCase("east") || direction.equals("2") || direction.equalsIgnoreCase("eastbound") || direction.toLowerCase().contains(eastStr);
        }

        return false;
    }

    /**
     * Re-arm radius is IncidentExitRadius (default 5000) scaled by the announcement sensitivity.
     * The setting is compared with the resource value array: the second entry multiplies by 1.25
     * (5000 to 6250), the third by 1.5 (to 7500), and any other value, including the first, leaves
     * it unchanged.
     */
    private double getOutsideRadius(){

        double result = TAConfigurations.getFloat("IncidentExitRadius", 5000.0f);

        String[] announcementSensitivityValue = m_context.getResources().getStringArray(R.array.announcement_sensitivity_value_arrays);
        String sensitivity = TAConfigurations.getString("AnnouncementSensitivity",announcementSensitivityValue[0]);
        if(sensitivity.equals(announcementSensitivityValue[1])){
            result *= 1.25;
        }else if(sensitivity.equals(announcementSensitivityValue[2])){
            result *= 1.5;
        }

        return result;

    }

    /**
     * Announce radius from a speed in m/s, converted to km/h by 3.6. Up to 0.1 km/h uses the still
     * radius (500), up to 60 the local radius (1000), up to 100 the highway radius (3000), and
     * above that the express radius (5000). The direction flag picks between separate local and
     * highway settings with equal defaults. The same sensitivity scaling as getOutsideRadius
     * follows, e.g. 20 m/s = 72 km/h gives 3000, or 4500 at the third sensitivity.
     */
    private double getInsideRadius(float speed, boolean noDirectionFlag) {

        double result;
        float speedKph = speed * 3.6f;
        if (speedKph <= 0.1) {
            // Stationary
            result = TAConfigurations.getFloat("IncidentStillRadius", 500.0f);
        } else if (speedKph <= 60) {
            result = noDirectionFlag ?
            (TAConfigurations.getFloat("IncidentNoDirectionLocalRadius", 1000.0f)):
            (TAConfigurations.getFloat("IncidentDirectionLocalRadius", 1000.0f));
        } else if (speedKph <= 100) {
            result = noDirectionFlag ?
            (TAConfigurations.getFloat("IncidentNoDirectionHwyRadius", 3000.0f)) :
            (TAConfigurations.getFloat("IncidentDirectionHwyRadius", 3000.0f));
        } else if (speedKph > 100) {
            result = TAConfigurations.getFloat("IncidentHwyExpressRadius", 5000.0f);
        } else {
            // Reached only when speedKph is NaN, since every ordinary value satisfies one of the
            // comparisons above.
            result = TAConfigurations.getFloat("IncidentStillRadius", 500.0f);
        }

        String[] announcementSensitivityValues = m_context.getResources().getStringArray(R.array.announcement_sensitivity_value_arrays);
        String sensitivity = TAConfigurations.getString("AnnouncementSensitivity",announcementSensitivityValues[0]);
        if(sensitivity.equals(announcementSensitivityValues[1])){
            result *= 1.25;
        }else if(sensitivity.equals(announcementSensitivityValues[2])){
            result *= 1.5;
        }

        return result;
    }

    /**
     * Adds an alert to the application-wide queue and starts playback only if it is the sole entry
     * and nothing is marked as playing; otherwise the completion listener reaches it in turn. A
     * null element is ignored. The media player and its listeners are created on the first call
     * and reused.
     */
    public void speakOut(AudioAlertElement audioAlertElement) {

        if(audioAlertElement!= null)
        {
            MyApplication.getInstance().lastAudioAlertElement = audioAlertElement;

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                // Follows the tunnel flag. If the downloaded file failed (0), the head is retried
                // as synthesized speech and the tunnel flips to 1; if the speech file failed (1),
                // the head is dropped and the next item started.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (MyApplication.getInstance().alertPlaybackTunnel == 0) {
                            if (MyApplication.getInstance().audioAlertElementArray.size() > 0) {
                                MyApplication.getInstance().alertPlaybackTunnel = 1;
                                speakTTS(MyApplication.getInstance().audioAlertElementArray.get(0).getDescription());
                            }
                        } else {
                            if (MyApplication.getInstance().audioAlertElementArray.size() > 0) {
                                MyApplication.getInstance().audioAlertElementArray.remove(0);
                                playIncidentAlert();
                            }
                        }
                        return false;
                    }
                });
                // Fires after either the downloaded or the synthesized file finishes. The head is
                // removed once one of the two has played, then playIncidentAlert moves on or marks
                // the queue idle.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (MyApplication.getInstance().audioAlertElementArray.size() > 0) {
                            MyApplication.getInstance().audioAlertElementArray.remove(0);
                        }
                        playIncidentAlert();
                    }
                });
            }
            MyApplication.getInstance().audioAlertElementArray.add(audioAlertElement);
            // Size 1 means this element is the head; status 0 means no head is mid-playback.
            if (MyApplication.getInstance().audioAlertElementArray.size() == 1 && MyApplication.getInstance().alertPlaybackStatus == 0) {
                playIncidentAlert();
            }
        }
    }

    /**
     * Starts the head item on the download path (tunnel 0) and marks playback busy. With an empty
     * queue it marks playback idle (0), so the next speakOut starts it again.
     */
    private void playIncidentAlert() {
        if (MyApplication.getInstance().audioAlertElementArray.size() > 0) {
            MyApplication.getInstance().alertPlaybackTunnel = 0;
            MyApplication.getInstance().alertPlaybackStatus = 1;
            getIVRAudioFile(MyApplication.getInstance().audioAlertElementArray.get(0));
        } else {
            MyApplication.getInstance().alertPlaybackStatus = 0;
        }
    }

    /**
     * Downloads the alert's recorded audio. An empty ivr_url skips straight to speech; otherwise
     * the pattern is passed to String.format with the alert ID as its argument. The response body
     * is saved as ivr_audio.mp3 and played. A network error falls back to speech for the queue
     * head, which is the element passed in when called from playIncidentAlert.
     */
    private void getIVRAudioFile(final AudioAlertElement audioAlertElement) {
        String urlPattern = TAConfigurations.getString("ivr_url", "");
        if (urlPattern.isEmpty()) {
            if (MyApplication.getInstance().audioAlertElementArray.size() > 0) {
                MyApplication.getInstance().alertPlaybackTunnel = 1;
                speakTTS(MyApplication.getInstance().audioAlertElementArray.get(0).getDescription());
            }
        } else {
            String url = String.format(urlPattern, audioAlertElement.getAlertID());
            if (!url.isEmpty()) {
                InputStreamVolleyRequest inputStreamVolleyRequest = new InputStreamVolleyRequest(Request.Method.GET, url,
                        new Response.Listener<byte[]>() {
                            @Override
                            public void onResponse(byte[] response) {
                                if (response != null) {
                                    try {

                                        // Same file name for every alert, read back by
                                        // playIVRAudio.
                                        Utilities.writeToFile(MyApplication.getInstance().getApplicationContext(), response, "ivr_audio.mp3", true);

                                        playIVRAudio();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Logger.e("ivr", "Get ivr audio failed:" + error.toString());
                                if (MyApplication.getInstance().audioAlertElementArray.size() > 0) {
                                    MyApplication.getInstance().alertPlaybackTunnel = 1;
                                    speakTTS(MyApplication.getInstance().audioAlertElementArray.get(0).getDescription());
                                }
                            }
                        }, null);
                // Timeout of 500000 ms with one retry and a backoff multiplier of 1.
                inputStreamVolleyRequest.setRetryPolicy(new DefaultRetryPolicy(500000,1,1f));
                MyApplication.getInstance().addToRequestQueue(inputStreamVolleyRequest);
            }
        }
    }

    /**
     * Plays the downloaded file, preparing it synchronously on the calling thread. Any exception
     * drops to speech for the head, with the tunnel set to 1.
     */
    private void playIVRAudio() {
        try {

            File internalFile = m_context.getFileStreamPath("ivr_audio.mp3");
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Returns the player to its idle state so setDataSource is allowed after an earlier
            // playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(internalFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
            if (MyApplication.getInstance().audioAlertElementArray.size() > 0) {
                MyApplication.getInstance().alertPlaybackTunnel = 1;
                speakTTS(MyApplication.getInstance().audioAlertElementArray.get(0).getDescription());
            }
        }
    }

    /**
     * Builds spoken text from the description and synthesizes it to tts_audio.mp3; playback starts
     * from the utterance listener once synthesis finishes. The text is upper-cased with a leading
     * space, so table keys and the unit patterns below match only upper-case text.
     */
    private void speakTTS(String description) {

        if (description != null && tts != null) {
            String incidentDescription = " ";
            incidentDescription = incidentDescription + description.toUpperCase();

            String map = Utilities.loadTTSTable(m_context);

            Gson gson = new Gson();

            try {

                if (map != null) {
                    ArrayList<TTSMap> ttsMapList = gson.fromJson(map, new TypeToken<List<TTSMap>>() {
                    }.getType());

                    if (ttsMapList != null) {

                        // Splits on single spaces; the leading space yields an empty first token,
                        // which matches no non-empty key and is kept as is.
                        String[] descriptionArray = incidentDescription.split(" ");

                        StringBuilder result = new StringBuilder();
                        boolean findFlag;

                        // Each word is checked against the table entries in order. A word equal to
                        // the key becomes the value, and a key followed by a comma, period or
                        // hyphen is replaced while keeping the punctuation; the first such entry
                        // wins. A word that merely contains a key keeps scanning later entries.
                        // E.g. with key HWY and value highway, HWY becomes highway, HWY, becomes
                        // highway, and HWY401 stays unchanged.
                        for (String word : descriptionArray) {

                            findFlag = false;

                            for (TTSMap ttsMap : ttsMapList) {

                                String ttsKey = ttsMap.getKey();

                                if (word.contains(ttsKey)) {
                                    String ttsValue = ttsMap.getValue();
                                    if (word.equals(ttsKey)) {
                                        result.append(" ").append(ttsValue);
                                        findFlag = true;
                                        break;
                                    } else if (word.startsWith(ttsKey + ",")) {
                                        word = word.replace(ttsKey + ",", ttsValue + ",");
                                        result.append(" ").append(word);
                                        findFlag = true;
                                        break;
                                    } else if (word.startsWith(ttsKey + ".")) {
                                        word = word.replace(ttsKey + ".", ttsValue + ".");
                                        result.append(" ").append(word);
                                        findFlag = true;
                                        break;
                                    } else if (word.startsWith(ttsKey + "-")) {
                                        word = word.replace(ttsKey + "-", ttsValue + "-");
                                        result.append(" ").append(word);
                                        findFlag = true;
                                        break;
                                    }
                                }
                            }

                            if (!findFlag)
                                result.append(" ").append(word);

                        }

                        incidentDescription = result.toString();
                    }
                }

                // A digit followed directly by FT is expanded, e.g. 10FT becomes 10 feet; a unit
                // not directly after a digit is left alone.
                if (incidentDescription.contains("FT")) {
                    incidentDescription = incidentDescription
                            .replace("0FT", "0 feet")
                            .replace("1FT", "1 feet")
                            .replace("2FT", "2 feet")
                            .replace("3FT", "3 feet")
                            .replace("4FT", "4 feet")
                            .replace("5FT", "5 feet")
                            .replace("6FT", "6 feet")
                            .replace("7FT", "7 feet")
                            .replace("8FT", "8 feet")
                            .replace("9FT", "9 feet");
                }

                // Runs before the metre rule below; otherwise 50MPH would first become 50
                // metersPH.
                if (incidentDescription.contains("MPH")) {
                    incidentDescription = incidentDescription
                            .replace("0MPH", "0 miles per hour")
                            .replace("1MPH", "1 miles per hour")
                            .replace("2MPH", "2 miles per hour")
                            .replace("3MPH", "3 miles per hour")
                            .replace("4MPH", "4 miles per hour")
                            .replace("5MPH", "5 miles per hour")
                            .replace("6MPH", "6 miles per hour")
                            .replace("7MPH", "7 miles per hour")
                            .replace("8MPH", "8 miles per hour")
                            .replace("9MPH", "9 miles per hour");
                }

                // KM/HR is spelled out first, then any digit directly followed by M, e.g. 300M
                // becomes 300 meters. Unlike the two blocks above, this step has no contains
                // guard.
                incidentDescription = incidentDescription
                        .replace("KM/HR", "kilometer per hour")
                        .replace("0M", "0 meters")
                        .replace("1M", "1 meters")
                        .replace("2M", "2 meters")
                        .replace("3M", "3 meters")
                        .replace("4M", "4 meters")
                        .replace("5M", "5 meters")
                        .replace("6M", "6 meters")
                        .replace("7M", "7 meters")
                        .replace("8M", "8 meters")
                        .replace("9M", "9 meters");

                // Created once and reused for every utterance. onDone releases audio focus and
                // plays the synthesized file through the shared media player.
                if (utteranceProgressListener == null)
                    utteranceProgressListener = new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                            Logger.d("audio_focus", "onStart! utteranceId:" + utteranceId);
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            Logger.d("audio_focus", "onDone! utteranceId:" + utteranceId);
                            abandonAudioFocus();
                            playTTSAudio();
                        }

                        @Override
                        public void onError(String utteranceId) {
                            Logger.d("audio_focus", "onError! utteranceId:" + utteranceId);
                            abandonAudioFocus();
                        }
                    };

                // Requested for every utterance and released in the listener's onDone or onError.
                requestAudioFocus();

                tts.setOnUtteranceProgressListener(utteranceProgressListener);

                HashMap<String, String> ttsParams = new HashMap<String, String>();
                // The utterance ID is the spoken text itself, and the listener receives it in its
                // callbacks.
                ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, incidentDescription);

                File file = m_context.getFileStreamPath("tts_audio.mp3");

                // Deleted first so the file holds only this utterance's audio.
                if (file.exists())
                    file.delete();

                // Synthesis runs asynchronously; the returned status only reports whether the
                // request was accepted.
                int result = tts.synthesizeToFile(incidentDescription, ttsParams, file.getAbsolutePath());
                Logger.d("TTS", "status:" + result);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Plays the synthesized file. On failure the head is dropped and the queue advances, since
     * speech is the last fallback for an alert.
     */
    private void playTTSAudio() {

        try {

            File internalFile = m_context.getFileStreamPath("tts_audio.mp3");
            Logger.d("TTS", "play tts audio file name:" + internalFile.getAbsolutePath());
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(internalFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
            if (MyApplication.getInstance().audioAlertElementArray.size() > 0) {
                MyApplication.getInstance().audioAlertElementArray.remove(0);
            }
            playIncidentAlert();
        }

    }

    /**
     * Asks for transient focus and, if refused, for transient focus that lets others duck. On a
     * grant the music volume is set to the value just read, leaving it unchanged. Returns whether
     * either request was granted.
     */
    private boolean requestAudioFocus() {

        int res = 0;
        boolean isGranted = false;
        res = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        Logger.d("audio_focus", "Request audio focus result:" + res);
        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger.d("audiotag", "AudioManager.AUDIOFOCUS_REQUEST_GRANTED");
            am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            isGranted = true;
        } else {
            Logger.d("audiotag", "denied audio focus gain...");
            res = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

            Logger.d("audio_focus", "Second Request audio focus result:" + res);
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                Logger.d("audiotag", "second try: AudioManager.AUDIOFOCUS_REQUEST_GRANTED");
                isGranted = true;
            }
        }

        return isGranted;
    }

    private void abandonAudioFocus() {
        am.abandonAudioFocus(afChangeListener);
    }

    /**
     * Chooses the speech language when the engine is ready. The device locale is used if its
     * language code appears in support_language (a substring test, so "en,fr" admits en and fr)
     * and the engine reports it available. Otherwise the locale built from default_language and
     * DefaultCountry is set, but only when the engine returns LANG_AVAILABLE for it. A failed init
     * or any exception only logs.
     */
    @Override
    public void onInit(int status) {

        try {

            if (status == TextToSpeech.SUCCESS) {

                String supportLanguage = TAConfigurations.getString("support_language", "en");
                String defaultLanguage = TAConfigurations.getString("default_language", "en");
                String defaultCountry = TAConfigurations.getString("DefaultCountry", "ca");
                Locale currentLoc = Locale.getDefault();
                int result;
                if (supportLanguage != null && supportLanguage.contains(currentLoc.getLanguage()) && ((tts.isLanguageAvailable(currentLoc) == TextToSpeech.LANG_AVAILABLE) || (TextToSpeech.LANG_COUNTRY_AVAILABLE == tts.isLanguageAvailable(currentLoc))))
                {
                    result = tts.setLanguage(currentLoc);

                    // A successful result ends the method; missing data or an unsupported result
                    // falls through to the default locale.
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED)
                        return;

                    Logger.e("TTS", "This Language is not supported");

                } else {
                    Logger.e("TTS", "This Language is not supported");
                }

                Locale defaultLoc = new Locale(defaultLanguage, defaultCountry);

                if (tts.isLanguageAvailable(defaultLoc) == TextToSpeech.LANG_AVAILABLE)
                    tts.setLanguage(defaultLoc);

            } else {
                Logger.e("TTS", "Initilization Failed!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and shuts down the engine created in the constructor, which is never re-created here,
     * and stops the player if it exists.
     */
    public void onDestroy(){
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if(mediaPlayer != null){
            mediaPlayer.stop();
        }
    }

}
