/*
 * Extends the ModelloEvento document with checks that tell whether an event model can be used with
 * the anonymous user or with automatic closure, and hooks the subclass into the host framework.
 * SetMainFrm must run before most other calls. It stores the entry point and in-memory database,
 * allocates the property array once and passes both objects to every collection. The base class
 * receives the QappCore frame and database held by that entry point. Metadata is one lazily built
 * object shared by all instances. Each check returns a boolean or an Italian message, and
 * AfterLoad fills the workflow and reference collections after a load.
 */
import QappCore.ModelloEvento;
import QappCore.ModelloEventoRiferimento;
import QappCore.ReferenceType;
import QappCore.TabParametri;
import QappCore.Utente;
import QappCore.WKFSTEPS;

import com.progamma.IDArray;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

public class ModelloEventoWithExtraChecks extends ModelloEvento {
    /**
     * Set on the first SetMainFrm call that receives a frame and never replaced afterwards; its
     * QappCoreObject also supplies the frame and database used for lookups and for the base class.
     */
    private MyWebEntryPoint MainFrm;
    /**
     * Replaced in SetMainFrm whenever a non-null database with a larger DBSize arrives, so the
     * instance keeps the largest one it has seen.
     */
    private IMDBObj IMDB;
    /**
     * While null, the factory constructs this class directly; a value set through SetClassName
     * sends creation to the application or to a named component.
     */
    private static String ClassName = null;

    /**
     * Added to BASE_VARS to size aVars, giving 0 + 29 = 29 slots.
     */
    public static int MAX_VARS = 0;
    public static int BASE_VARS = 29;

    /**
     * Copied into the metadata as the number of inherited collections.
     */
    public static int BASE_COLLS = 21;
    /**
     * Built once by GetDOMD_ModelloEventoWithExtraChecks and then shared by every instance.
     */
    private static DOMDObj MDOModelloEventoWithExtraChecks;

    public static void ImdbInit(IMDBObj IMDB) {
    }

    public ModelloEventoWithExtraChecks() {

    }

    /**
     * With a null frame nothing is wired, so SetMainFrm must be called before the document is
     * used.
     */
    public ModelloEventoWithExtraChecks(MyWebEntryPoint w, IMDBObj imdb) {
        if (w != null) SetMainFrm(w, imdb);
    }

    @Override
    public void SetMainFrm(Object mainfrm, Object imdb) {
        // Example: with a current DBSize of 10, a new database of size 12 gives true and one of
        // size 10 gives false; a null imdb always gives false.
        boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize());
        // Repeat calls with the same frame and a database that is not larger do nothing, so the
        // collections and base class are wired at most once per database.
        if (MainFrm == null || IMDBChanged) {
            // A later, different frame is ignored; only the database can change.
            if (MainFrm == null) MainFrm = (MyWebEntryPoint) mainfrm;
            IMDB = (IMDBObj) imdb;
            // The array is allocated and initialised on the first wiring only, so values survive a
            // later database change.
            if (aVars == null) {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = GetMD();
            // Collection indexes are 1-based, running from 1 to GetNumColl inclusive.
            for (int i = 1; i <= MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }
            // The parameters are overwritten here, so the base class always gets the QappCore
            // frame and database rather than the ones passed in.
            mainfrm = MainFrm.QappCoreObject.MainFrm;
            imdb = MainFrm.QappCoreObject.IMDB;
            super.SetMainFrm(mainfrm, imdb);

        }
    }

    public Object GetMainFrm() {
        return MainFrm;
    }

    public IDDocHelper GetDocHelper() {
        if (MainFrm != null) return MainFrm.DocHelper;
        return null;
    }

    public Object GetIMDB() {
        return IMDB;
    }

    public void RefreshUI() {
        if (MainFrm != null) MainFrm.set_RefreshUI(true);
    }

    /**
     * Both shared structures live on the entry point, so they are null until a frame is set.
     */
    public LinkedList GetModifiedList() {
        if (MainFrm != null) return MainFrm.DOModifiedList;
        else return null;
    }

    public HashMap GetSchemaCache() {
        if (MainFrm != null) return MainFrm.SchemaCache;
        else return null;
    }

    @Override
    public IDConnection GetDBObj(boolean Open) {
        return super.GetDBObj(Open);
    }

    //Use DOMD approach

    synchronized public static DOMDObj GetDOMD_ModelloEventoWithExtraChecks() {
        if (MDOModelloEventoWithExtraChecks != null) return (MDOModelloEventoWithExtraChecks);

        // Create/define DOMD
        MDOModelloEventoWithExtraChecks = new DOMDObj();
        MDOModelloEventoWithExtraChecks.ObjTag = "ModelloEventoWithExtraChecks";
        MDOModelloEventoWithExtraChecks.ObjGUID = "67399656-BE60-4FAB-93A2-DA4487EA717F";
        MDOModelloEventoWithExtraChecks.UIName = "Modello Evento With Extra Checks";
        MDOModelloEventoWithExtraChecks.Services = 0;

        // Set Base DOMD Info
        MDOModelloEventoWithExtraChecks.BaseProps = BASE_VARS;
        MDOModelloEventoWithExtraChecks.BaseOtherProps = 29;
        MDOModelloEventoWithExtraChecks.BaseColls = BASE_COLLS;
        try {
            // If the base metadata lookup throws, construction goes on and BaseMD keeps whatever
            // value it already had.
            MDOModelloEventoWithExtraChecks.BaseMD = QappCore.MyMDOInit.GetMetaData("ModelloEvento");
        } catch (Exception e) {
        }

        // Localized properties and collections
        MDOModelloEventoWithExtraChecks.SetNumProp(0);
        MDOModelloEventoWithExtraChecks.SetNumOtherProp(0);
        MDOModelloEventoWithExtraChecks.SetNumColl(0);

        return (MDOModelloEventoWithExtraChecks);
    }

    public DOMDObj GetMD() {
        DOMDObj _md_work = GetDOMD_ModelloEventoWithExtraChecks();                                             // if available or create and cache

        // Runs on every call, so the shared metadata is initialised against the caller's current
        // frame each time.
        IOTConnector.InitMetadata(GetMainFrm(), _md_work);

        return _md_work;
    }

    public DOMDObj GetMD(String ClassName) {
        try {
            // Logs any exception to standard error and returns null instead of throwing.
            return MyMDOInit.GetMetaData(ClassName);
        } catch (Exception e) {
            System.err.println("[ModelloEventoWithExtraChecks.GetMD] Exception while computing MetaData: " + e);
            return null;
        }
    }

    public IDDocument CreateDocument(String ClassName) {
        try {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            // The frame is asked only when the local initialiser returns null. If both return
            // null, the next line throws, and the catch logs it and returns null.
            if (d == null && MainFrm != null) d = MainFrm.CreateDocument(ClassName);
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        } catch (Exception e) {
            System.err.println("[ModelloEventoWithExtraChecks.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }

    @Override
    public void InitDefaults() {
        super.InitDefaults();
    }

    @Override
    public void Init() throws Exception {
        // Defaults are applied before the framework initialisation, which can then override them.
        InitDefaults();
        MDOInit.Init(this);
    }

    @Override
    public void SetPropByIndex(int Idx, IDVariant NewValue) {
        super.SetPropByIndex(Idx, NewValue);
    }

    @Override
    public Object GetOtherPropByIndex(int Idx) {
        return super.GetOtherPropByIndex(Idx);
    }

    @Override
    public void SetOtherPropByIndex(int Idx, Object NewValue) {
        super.SetOtherPropByIndex(Idx, NewValue);
    }

    @Override
    public IDCollection GetCollByIndex(int Idx) {
        return super.GetCollByIndex(Idx);
    }

    @Override
    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
        super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
    }

    @Override
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        String[] SqlText = new String[6];
        // SqlText is freshly allocated, so every entry is null and the call goes to the base
        // implementation.
        if (SqlText[0] == null) {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        for (int i = 0; i < 6; i++) {
            if (SqlText[i] != null) {
                SQL.append(SqlText[i]);
                if (i == 2) {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                    if (AddWC.stringValue().length() > 0) {
                        if (SqlText[i].length() == 0) SQL.append(" where ");
                        else SQL.append(" and ");
                        SQL.append(AddWC);
                    }
                }
            }
        }
        SQLStmt.set(new IDVariant(SQL.toString()));
    }

    public void InternalValidate(int Reason, IDVariant bError) {
        MDOInit.InternalValidate(this, Reason, bError);
    }

    @Override
    public String GetDBExpr(int PropIdx) {
        return super.GetDBExpr(PropIdx);
    }

    /**
     * The overloads differ only in how many arguments default to null.
     */
    public static ModelloEventoWithExtraChecks CreateModelloEventoWithExtraChecks() {
        return CreateModelloEventoWithExtraChecks(null, null);
    }

    public static ModelloEventoWithExtraChecks CreateModelloEventoWithExtraChecks(Object mainfrm, Object imdb) {
        return CreateModelloEventoWithExtraChecks(mainfrm, imdb, null);
    }

    public static ModelloEventoWithExtraChecks CreateModelloEventoWithExtraChecks(Object mainfrm, Object imdb, Object mainfrmCF) {
        ModelloEventoWithExtraChecks newobj = null;                // new object to create

        // Casts the arguments directly, so a frame that is not a MyWebEntryPoint causes a
        // ClassCastException.
        if (ClassName == null) newobj = new ModelloEventoWithExtraChecks((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
        else {
            // The class-factory frame is used only when no main frame was given; if both are null,
            // the method returns null.
            if (mainfrm == null) mainfrm = mainfrmCF;
            if (mainfrm != null) {
                IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
                if (ClassName.lastIndexOf('.') == -1) {
                    newobj = (ModelloEventoWithExtraChecks) app.CreateDocument(ClassName);
                } else {
                    // Example: for "Comp.Sub.Doc" the namespace is "Comp.Sub" and the document
                    // created by that component is "Doc".
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                        newobj = (ModelloEventoWithExtraChecks) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                    else {
                        // When the component is missing, a message and the class name are recorded
                        // on the application's debug object, and null is returned.
                        app.getDTTObj().AddMsg(1, "", 191, "CreateModelloEventoWithExtraChecks",
                                "Can't find component " + CompNameSpace + " while handling ModelloEventoWithExtraChecks class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    }
                }
            }
        }
        return newobj;
    }

    synchronized public static void SetClassName(String cn) {
        ClassName = cn;
    }

    /**
     * Changes the shared metadata, so the new concept applies to every instance. Locking on the
     * property object keeps concurrent writers to the same property apart.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_ModelloEventoWithExtraChecks();        // Read DOMD
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized (MPR) {
            MPR.Concept = Concept.stringValue();
        }
    }

    public WebForm Show(int OpenAs) {
        DOMDObj MD = GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        // OnShow may change the form name; an empty name results in no form and a null return.
        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0)
            return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
        return null;
    }

    public static boolean IsMyInstance(Object obj) {
        return obj instanceof ModelloEventoWithExtraChecks;
    }

    public static String GetClassName(boolean FullName) {
        // Without FullName the package prefix and its dot are stripped when the class has a
        // package. For a class in the default package, the name is returned as is.
        return FullName ? ModelloEventoWithExtraChecks.class.getName() : (Glb.ClassWithPackage(ModelloEventoWithExtraChecks.class)
                ? ModelloEventoWithExtraChecks.class.getName().substring(ModelloEventoWithExtraChecks.class.getPackage().getName().length() +
                1) : ModelloEventoWithExtraChecks.class.getName());
    }

    @Override
    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        super.AfterSQLQuery(SQLQuery, Type, RecordSet, Error);
    }

    @Override
    public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
        super.OnGetNamedPropertyDefinition(PropertyName, PropertyDefinition);
    }

    /**
     * Each failing check overwrites errMessage, so only the last failure is reported. For example,
     * a missing responsible plus a user who cannot log in yields only the login message with the
     * suffix. The caller must pass an empty message, because any non-empty text makes the result
     * false. An exception is logged and also returns false.
     */
    public boolean modelloIsCompatibleWithAnonymousUser(IDVariant errMessage) {
        try {
            // The first-step executor is checked only for workflow type "C"; other types skip this
            // test.
            if (super.getWORKFLOWTYPE().equals(new IDVariant("C"), true) && !executoreOfFirstDisposizioneIsManualOrResponsabile()) {
                errMessage.set(new IDVariant("L'esecutore della prima disposizione non \u00E8 definito nel workflow; il tipo di esecutore dovrebbe essere Manuale o Responsabile"));
            }

            if (!modelloResponsibleIsSet()) {
                errMessage.set(new IDVariant("Il responsabile del modello non \u00E8 definito"));
            }

            if (!NoMandatoryReferenceOrMandatoryReferenceExistsWithValues()) {
                errMessage.set(new IDVariant("Il modello ha dei tipi riferimento obbligatori e non ci sono riferimenti"));
            }

            if (!utenteAnonimoIsAbleToLogin()) {
                errMessage.set(new IDVariant("L\'utente anonimo non \u00E8 in grado di effettuare il login, controllare Attivo e Login"));
            }


            // The suffix is appended only when some check set a message; true is returned only
            // when the message stays empty.
            if (errMessage.compareTo(new IDVariant(""), true) != 0)
                errMessage.set(IDL.Add(errMessage, new IDVariant(", non \u00E8 possibile utiilzzare un utente anonimo.")));

            return errMessage.equals(new IDVariant(""), true);

        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("ModelloEventoWithExtraChecks", "modelloIsCompatibleWithAnonymousUser", _e);
        }
        return false;
    }

    public boolean NoMandatoryReferenceOrMandatoryReferenceExistsWithValues() {
        try {
            IDVariant v_MANDATORYREFERENCESEXIST = null;

            // Starts as true (-1); it turns false only when a mandatory reference type has no
            // references.
            v_MANDATORYREFERENCESEXIST = new IDVariant(-1L);

            // Loads references in the range 1 to 9999 before the collection is iterated.
            super.loadRiferimenti(new IDVariant(1L), new IDVariant(9999L));
            ListIterator L2 = super.MODEEVENRIFE.GetLoopCollection().listIterator();
            while (L2.hasNext()) {
                ModelloEventoRiferimento C2_MODELLOEVENTORIFERIMENTO = (ModelloEventoRiferimento) L2.next();
                // A reference type counts as mandatory only when MANDATORROWS is greater than
                // zero; the others are skipped.
                if (!(C2_MODELLOEVENTORIFERIMENTO.getMANDATORROWS().compareTo(new IDVariant(0L), true) > 0)) continue;
                {
                    /*The type of reference is mandatory*/
                    ReferenceType v_RT = null;
                    v_RT = ReferenceType.get(C2_MODELLOEVENTORIFERIMENTO.getIDTIPORIFERI(), MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
                    IDCollection v_REFERENCES = null;
                    v_REFERENCES = super.GetRiferimenti(v_RT);
                    // The first mandatory type with no references ends the loop with a false
                    // result; later types are not examined.
                    if (v_REFERENCES.Count() == 0) {
                        v_MANDATORYREFERENCESEXIST = new IDVariant(0L);
                        break;
                    }

                }
            }

            return v_MANDATORYREFERENCESEXIST.booleanValue();
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("ModelloEventoWithExtraChecks", "NoMandatoryReferenceOrMandatoryReferenceExistsWithValues", _e);
        }
        return false;
    }


    public boolean executoreOfFirstDisposizioneIsManualOrResponsabile() {
        try {
            IDVariant v_FIRSTEXECUTORISDEFINED = new IDVariant(0, 1);
            IDVariant v_EXECUTORISMANUALORRESPONSABILE = new IDVariant(0, 1);
            IDVariant v_EXECUTORISDEFINED = null;

            v_EXECUTORISDEFINED = new IDVariant(-1L);
            WKFSTEPS v_FIRSTSTEP = null;
            v_FIRSTSTEP = super.getFirstStep();
            // Only executor types "M" and "R" pass. If getFirstStep returns null, the call throws,
            // the error is logged and the method returns false.
            v_EXECUTORISMANUALORRESPONSABILE = new IDVariant(v_FIRSTSTEP.getEXECUTORTYPE().equals(new IDVariant("M"), true) || v_FIRSTSTEP.getEXECUTORTYPE().equals(new IDVariant("R"), true));
            // A manual executor also needs an IDDIPENDENTE above zero. For example, type "M" with
            // 0 fails, type "R" with 0 passes and type "X" fails.
            if (v_FIRSTSTEP.getEXECUTORTYPE().equals(new IDVariant("M"), true) && v_FIRSTSTEP.getIDDIPENDENTE().compareTo(new IDVariant(0L), true) <= 0) {
                v_EXECUTORISDEFINED = new IDVariant(0L);
            }
            v_FIRSTEXECUTORISDEFINED = new IDVariant(v_EXECUTORISMANUALORRESPONSABILE.booleanValue() && v_EXECUTORISDEFINED.booleanValue());
            return v_FIRSTEXECUTORISDEFINED.booleanValue();
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("ModelloEventoWithExtraChecks", "executoreOfFirstDisposizioneIsManualOrResponsabile", _e);
        }
        return false;
    }


    public boolean modelloResponsibleIsSet() {
        try {
            IDVariant v_RESPONSIBLEISDEFINED = new IDVariant(0, 1);
            // A responsible user id of zero or below counts as not set.
            v_RESPONSIBLEISDEFINED = new IDVariant(super.getIDUTENTERESP().compareTo(new IDVariant(0L), true) > 0);
            return v_RESPONSIBLEISDEFINED.booleanValue();
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("ModelloEventoWithExtraChecks", "modelloResponsibleIsSet", _e);
        }
        return false;
    }


    public boolean utenteAnonimoIsAbleToLogin() {
        try {
            /*Explicitly specify to use the calling iMDB object*/
            Utente U = null;
            U = TabParametri.getAnonymousUser(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
            // With no anonymous user configured, the check fails without logging anything.
            if (U == null) {

                return false;
            }
            // Writes a trace line with both flags to the debug object before the result is
            // computed.
            MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("Utente anonimo CAN LOGIN: |1 and ATTIVO: |2"), new IDVariant(U.getCANLOGIN().equals(new IDVariant("Y"), true)), new IDVariant(U.getATTIVO().equals(new IDVariant("Y"), true))).stringValue(), 999, 3);
            IDVariant v_ANONYMOUSCANLOGIN = null;

            // Both CANLOGIN and ATTIVO must equal "Y"; any other value, including lowercase,
            // fails.
            v_ANONYMOUSCANLOGIN = new IDVariant(U.getCANLOGIN().equals(new IDVariant("Y"), true) && U.getATTIVO().equals(new IDVariant("Y"), true));
            return v_ANONYMOUSCANLOGIN.booleanValue();
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("ModelloEventoWithExtraChecks", "utenteAnonimoIsAbleToLogin", _e);
        }
        return false;
    }


    /**
     * Returns the message instead of a boolean; an empty result means the model is compatible. As
     * in the anonymous check, a later failing test overwrites an earlier one, so the
     * existing-disposizioni message wins over the workflow message, which wins over the
     * custom-data one.
     */
    public IDVariant modelloIsCompatibleWithChiusuraAutomatica() {
        try {
            IDVariant v_ERRMESSAGE = new IDVariant(0, 5);


            if (super.hasCustomDataWithMandatoryOnClosureFlag()) {
                v_ERRMESSAGE = new IDVariant("Il modello contiene dei dati personalizzati obbligatori alla chiusura dell\'evento");
            }
            if (super.isWorkflowModelloEvento()) {
                v_ERRMESSAGE = new IDVariant("Il modello è di tipo workflow");
            }
            if (super.anyOneDisposizioneExists()) {
                v_ERRMESSAGE = new IDVariant("Il modello ha una o più disposizioni");
            }

            // The suffix is added only when a check failed. After an exception the method logs it
            // and returns an empty IDVariant.
            if (v_ERRMESSAGE.compareTo(new IDVariant(""), true) != 0)
                v_ERRMESSAGE = IDL.Add(v_ERRMESSAGE, new IDVariant(", non \u00E8 possibile utiilzzare la chiusura automatica."));
            return v_ERRMESSAGE;
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("ModelloEventoWithExtraChecks", "modelloIsCompatibleWithChiusuraAutomatica", _e);
        }
        return new IDVariant();
    }


    /**
     * After each load, flows and steps are loaded in the range 1 to 9999, then the model's
     * references; any exception is logged and not rethrown.
     */
    public void AfterLoad(IDVariant AlreadyLoaded, IDArray LoadedCollections) {
        try {
            loadWKFFLOW(new IDVariant(1L), new IDVariant(9999L));
            loadWKFSTEPS(new IDVariant(1L), new IDVariant(9999L));
            super.loadModelloEventoRiferimenti(new IDVariant(1L));

        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("ModelloEventoWithExtraChecks", "AfterLoad", _e);
        }
    }

}
