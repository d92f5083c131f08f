/*
 * Reads a reference row's type and mandatory-rows count from the second and third columns, in the
 * order ModelloEvento.Load fills them.
 */
package QappCore;

import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;

// A row of MODELLO_EVENTO_RIFERIMENTO
public class ModelloEventoRiferimento extends IDDocument {
    public IDVariant getIDTIPORIFERI() {
        return aVars[1];
    }

    public IDVariant getMANDATORROWS() {
        return aVars[2];
    }
}
