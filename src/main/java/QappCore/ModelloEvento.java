/*
 * Holds one MODELLO_EVENTO row as a document with three properties: key, workflow type and
 * responsible user. GetMasterQuery maps them to the load by column position. Rows of references,
 * flows and steps are read on request into the three collections, and each call replaces the
 * previous collection. Load makes one document per result row, using the row itself as its
 * property array, and First takes the head of such a collection.
 */
package QappCore;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;

import java.util.LinkedList;
import java.util.function.Supplier;

public class ModelloEvento extends IDDocument {
    public IDCollection MODEEVENRIFE = new IDCollection();
    public IDCollection WKFFLOW = new IDCollection();
    public IDCollection WKFSTEPS = new IDCollection();

    public IDVariant getIDMODELLOEVENTO() {
        return aVars[0];
    }

    public void setIDMODELLOEVENTO(IDVariant v) {
        SetPropByIndex(0, v);
    }

    public IDVariant getWORKFLOWTYPE() {
        return aVars[1];
    }

    public IDVariant getIDUTENTERESP() {
        return aVars[2];
    }

    @Override
    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
        SqlText[0] = "select A.ID_MODELLO_EVENTO, A.WORKFLOW_TYPE, A.ID_UTENTE_RESP";
        SqlText[1] = " from MODELLO_EVENTO A";
        // The key is inlined as an integer, so key 5 gives the clause "where A.ID_MODELLO_EVENTO =
        // 5"; the key must be set before loading.
        SqlText[2] = " where A.ID_MODELLO_EVENTO = " + getIDMODELLOEVENTO().intValue();
        MasterTableAlias.set(new IDVariant("A"));
        // Column i of the select list goes to property i, so this order must match the three
        // columns selected above.
        for (int i = 0; i < 3; i++) ColAssignment.add(i);
    }

    // One document a row, its properties in the order of the columns
    static IDCollection Load(IDConnection DB, String SQL, Supplier<IDDocument> NewDoc) throws Exception {
        IDCollection c = new IDCollection();
        for (IDVariant[] row : DB.OpenRS(SQL).Rows) {
            IDDocument d = NewDoc.get();
            // The row array becomes the property array, so property indexes are column positions.
            // For example, WKFSTEPS reads the fourth column as executor type. Documents made here
            // get no session through SetMainFrm.
            d.aVars = row;
            c.Add(d);
        }
        return c;
    }

    static IDDocument First(IDCollection c) {
        // An empty collection gives null, and callers such as getFirstStep and ReferenceType.get
        // return that null as it is.
        return c.Count() == 0 ? null : c.GetLoopCollection().getFirst();
    }

    private IDCollection LoadRows(String Table, String OrderBy, IDVariant Max, Supplier<IDDocument> NewDoc) throws Exception {
        // Reads this model's rows of Table, ordered by OrderBy and capped at Max rows; a Max of 0
        // yields an empty collection.
        return Load(GetDBObj(true), "select * from " + Table + " where ID_MODELLO_EVENTO = " + getIDMODELLOEVENTO().intValue() +
                " order by " + OrderBy + " limit " + Max.intValue(), NewDoc);
    }

    public void loadRiferimenti(IDVariant Level, IDVariant Max) throws Exception {
        // Ordered by reference type, so in the tests model 1 yields types 10 then 11, although
        // they were inserted as 11 then 10.
        MODEEVENRIFE = LoadRows("MODELLO_EVENTO_RIFERIMENTO", "ID_TIPO_RIFERIMENTO", Max, ModelloEventoRiferimento::new);
    }

    public void loadModelloEventoRiferimenti(IDVariant Level) throws Exception {
        // Uses a fixed cap of 9999 rows.
        loadRiferimenti(Level, new IDVariant(9999L));
    }

    public void loadWKFFLOW(IDVariant Level, IDVariant Max) throws Exception {
        WKFFLOW = LoadRows("WKF_FLOW", "ID_WKF_FLOW", Max, WKFFLOW::new);
    }

    public void loadWKFSTEPS(IDVariant Level, IDVariant Max) throws Exception {
        // ORDINE ordering puts the lowest ORDINE first, which is what getFirstStep relies on.
        WKFSTEPS = LoadRows("WKF_STEPS", "ORDINE", Max, WKFSTEPS::new);
    }

    // The steps are loaded by ORDINE
    public WKFSTEPS getFirstStep() {
        // Before loadWKFSTEPS runs, or when the model has no steps, this gives null.
        return (WKFSTEPS) First(WKFSTEPS);
    }

    public boolean anyOneDisposizioneExists() {
        // Counts only steps already loaded; before loadWKFSTEPS it is false.
        return WKFSTEPS.Count() > 0;
    }

    public boolean isWorkflowModelloEvento() {
        // Only a workflow type of exactly "W" counts, so "C" or an empty type gives false.
        return getWORKFLOWTYPE().equals(new IDVariant("W"), true);
    }

    public boolean hasCustomDataWithMandatoryOnClosureFlag() throws Exception {
        // True when any custom datum of this model is flagged 'Y' for closure; in the tests model
        // 7 has one, and model 6 has only an 'N'.
        return GetDBObj(true).OpenRS("select ID_DATO from DATO_PERSONALIZZATO where ID_MODELLO_EVENTO = " + getIDMODELLOEVENTO().intValue() +
                " and OBBLIGATORIO_CHIUSURA = 'Y'").Rows.size() > 0;
    }

    public IDCollection GetRiferimenti(ReferenceType rt) throws Exception {
        // Filters by reference type only, not by this model's key, ordered by reference id.
        return Load(GetDBObj(true), "select * from RIFERIMENTO where ID_TIPO_RIFERIMENTO = " + rt.getIDTIPORIFERIMENTO().intValue() +
                " order by ID_RIFERIMENTO", Riferimento::new);
    }
}
