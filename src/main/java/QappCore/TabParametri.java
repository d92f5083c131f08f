/*
 * Finds the user that the parameters table names as anonymous. A null or unmatched id joins to no
 * row, which gives null, as the tests exercise.
 */
package QappCore;

import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;

public class TabParametri {
    public static Utente getAnonymousUser(WebEntryPoint MainFrm, IMDBObj IMDB) throws Exception {
        return (Utente) ModelloEvento.First(ModelloEvento.Load(MainFrm.DBObj, "select U.* from TAB_PARAMETRI T join UTENTE U on U.ID_UTENTE = T.ID_UTENTE_ANONIMO", Utente::new));
    }
}
