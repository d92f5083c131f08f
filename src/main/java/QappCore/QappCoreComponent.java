package QappCore;

import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;

// The QappCore component of a session: it shares the application's session and database
public class QappCoreComponent {
    public WebEntryPoint MainFrm;
    public IMDBObj IMDB;

    public QappCoreComponent(WebEntryPoint mainfrm, IMDBObj imdb) {
        // It keeps the given session itself, so Components maps QappCore back to the same entry
        // point.
        MainFrm = mainfrm;
        IMDB = imdb;
    }
}
