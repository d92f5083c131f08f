// Stand-in for the Instant Developer runtime: a form opened in the session.
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

import java.util.UUID;

public class WebForm {
    private static int LastIdx;
    public String Name;
    public String RTCGuid = UUID.randomUUID().toString();
    public int FormIdx;

    synchronized public static WebForm NewInstance(WebEntryPoint MainFrm, IMDBObj IMDB, String Name, int OpenAs, IDDocument Doc) {
        WebForm f = new WebForm();
        f.Name = Name;
        f.FormIdx = ++LastIdx;
        MainFrm.OpenForms.add(f);
        return f;
    }
}
