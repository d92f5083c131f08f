/*
 * Fetches a reference type by id through the session's connection and reads its id from the first
 * column. An id with no row gives null, and the document returned gets no session binding.
 */
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

// A row of TIPO_RIFERIMENTO
public class ReferenceType extends IDDocument {
    public IDVariant getIDTIPORIFERIMENTO() {
        return aVars[0];
    }

    public static ReferenceType get(IDVariant Id, WebEntryPoint MainFrm, IMDBObj IMDB) throws Exception {
        return (ReferenceType) ModelloEvento.First(ModelloEvento.Load(MainFrm.DBObj, "select * from TIPO_RIFERIMENTO where ID_TIPO_RIFERIMENTO = " + Id.intValue(), ReferenceType::new));
    }
}
