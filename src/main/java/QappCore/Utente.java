/*
 * Reads a user's login and active flags from the second and third columns; user 101 in the tests
 * has 'Y' and 'N'.
 */
package QappCore;

import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;

// A row of UTENTE
public class Utente extends IDDocument {
    public IDVariant getCANLOGIN() {
        return aVars[1];
    }

    public IDVariant getATTIVO() {
        return aVars[2];
    }
}
