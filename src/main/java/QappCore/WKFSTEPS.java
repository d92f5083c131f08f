/*
 * Reads a step's executor type and employee id from the fourth and fifth columns; step 1 in the
 * tests has 'M' and 7.
 */
package QappCore;

import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;

// A row of WKF_STEPS
public class WKFSTEPS extends IDDocument {
    public IDVariant getEXECUTORTYPE() {
        return aVars[3];
    }

    public IDVariant getIDDIPENDENTE() {
        return aVars[4];
    }
}
