/*
 * A document type with no properties or collections that hosts static UI helpers for the web
 * frame. Its metadata object is built once, cached in a static field and handed out through GetMD.
 * SetMainFrm ties an instance to the frame and the in-memory database and passes both on to any
 * collections. The CreateUICommonUtils overloads either construct an instance directly or, once a
 * class name is set, ask the application or a named component to create it. The static helpers
 * close every open form except one and send a script to the client that restyles modal backdrops.
 */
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

public class UICommonUtils extends IDDocument
{
/**
 * Assigned only while still null, so later SetMainFrm calls can replace IMDB but never the frame.
 */
private MyWebEntryPoint MainFrm = null;
public Object GetMainFrm()
{
return MainFrm;
}
private IMDBObj IMDB = null;
public Object GetIMDB()
{
return IMDB;
}
private static DOMDObj MDOUICommonUtils = null;
public static synchronized DOMDObj GetDOMD_UICommonUtils()
{
// Synchronized lazy creation means concurrent first callers share a single metadata object; every
// later call returns the cached one.
if (MDOUICommonUtils != null) return MDOUICommonUtils;
MDOUICommonUtils = new DOMDObj();

MDOUICommonUtils.ObjTag = "UICommonUtils";
MDOUICommonUtils.ObjGUID = "A2DF1E87-FA77-4492-992D-06687B3AE2B8";
MDOUICommonUtils.UIName = "UI Common Utils";
MDOUICommonUtils.Services=0;
MDOUICommonUtils.BaseProps=BASE_VARS;
MDOUICommonUtils.BaseOtherProps=0;
MDOUICommonUtils.BaseColls=BASE_COLLS;
MDOUICommonUtils.SetNumProp(0);
MDOUICommonUtils.SetNumOtherProp(0);
MDOUICommonUtils.SetNumColl(0);
return MDOUICommonUtils;
}
/**
 * MAX_VARS and BASE_VARS are both zero, so the aVars array allocated in SetMainFrm has length
 * zero.
 */
public static int MAX_VARS=0;
public static int BASE_VARS=0;
public static int BASE_COLLS=0;
public static void ImdbInit(IMDBObj IMDB)
{
}
public UICommonUtils()
{
 super();
}
public UICommonUtils(final MyWebEntryPoint mainfrm, final IMDBObj imdb)
{
 super();
if(mainfrm != null)
{
SetMainFrm(mainfrm, imdb);
}
}
@Override
public void SetMainFrm(final Object mainfrm, final Object imdb)
{
boolean IMDBChanged;
// True only for a non-null imdb that is either the first one or reports a larger DBSize; with 10
// held, 12 counts as a change and 8 does not.
IMDBChanged=(imdb!=null)&&(IMDB==null||((IMDBObj)imdb).DBSize()>IMDB.DBSize());
// Without a first frame or a larger database the whole call does nothing.
if(MainFrm==null||IMDBChanged)
{
if(MainFrm==null)
{
MainFrm=(MyWebEntryPoint)mainfrm;
}
IMDB=(IMDBObj)imdb;
// The null check limits array allocation and MyMDOInit setup to the first wiring, even when a
// larger database re-enters this block.
if(aVars==null)
{
aVars=new IDVariant[MAX_VARS+BASE_VARS];
MyMDOInit.Initialize(this);
}
DOMDObj MD=GetMD();
// Collections are indexed from 1 to GetNumColl inclusive; with zero collections the loop body
// never runs.
for (int i=1; i<=MD.GetNumColl(); i++)
{
IDCollection c = GetCollByIndex(i);
c.set_MainFrm(MainFrm);
c.set_imdb(imdb);
}
super.SetMainFrm(mainfrm,imdb);
}
}
public IDDocHelper GetDocHelper()
{
if(MainFrm!=null) return MainFrm.DocHelper;
else return null;
}
public void RefreshUI()
{
if(MainFrm!=null) MainFrm.set_RefreshUI(true);
}
public LinkedList GetModifiedList()
{
if(MainFrm!=null) return MainFrm.DOModifiedList;
else return null;
}
public HashMap GetSchemaCache()
{
if(MainFrm!=null) return MainFrm.SchemaCache;
else return null;
}
@Override
public IDConnection GetDBObj(boolean Open)
{
return super.GetDBObj(Open);
}
public DOMDObj GetMD()
{
DOMDObj md=GetDOMD_UICommonUtils();
// Metadata is rebound to the current frame on every call, not only when first built.
IOTConnector.InitMetadata(GetMainFrm(), md);
return md;
}
public DOMDObj GetMD(String ClassName)
{
try
{
return MyMDOInit.GetMetaData(ClassName);
}
catch(Exception e)
{
System.err.println("[UICommonUtils.GetMD] Exception while computing MetaData: "+e);
return null;
}
}
public IDDocument CreateDocument(String ClassName)
{
try
{
// Local creation comes first; the frame's factory is tried only when it returns null. Any
// exception while creating or wiring the document is printed to stderr and null is returned.
IDDocument d=MyMDOInit.CreateDocument(ClassName);
if(d==null&&MainFrm!=null)	//Factory Method
{
d = MainFrm.CreateDocument(ClassName);
}
d.SetMainFrm(MainFrm, IMDB);
return d;
}
catch(Exception e)
{
System.err.println("[UICommonUtils.CreateDocument] Exception while creating document: "+e);
return null;
}
}
@Override
public void InitDefaults()
{
super.InitDefaults();
}
@Override
public void Init() throws Exception
{
// Defaults are set before MDOInit.Init runs against this document.
InitDefaults();
MDOInit.Init(this);
}
@Override
public void SetPropByIndex(int Idx, IDVariant NewValue)
{
super.SetPropByIndex(Idx, NewValue);
}
@Override
public Object GetOtherPropByIndex(int Idx)
{
return super.GetOtherPropByIndex(Idx);
}
@Override
public void SetOtherPropByIndex(int Idx, Object NewValue)
{
super.SetOtherPropByIndex(Idx, NewValue);
}
@Override
public IDCollection GetCollByIndex(int Idx)
{
return super.GetCollByIndex(Idx);
}
public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
{
}
@Override
public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
{
String[] SqlText=new String[6];
StringBuffer SQL;
int i;
// No query parts are defined for this document, so the base implementation is used
if(SqlText[0]==null)
{
super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
return;
}
SQL=new StringBuffer();
// Non-null parts are joined in order; after the third part, OnSQLQuery with type 2 may supply an
// extra condition, joined with " where " if that part is empty, else " and ". An empty third part
// plus "A=1" gives " where A=1".
for(i=0;i<6;i++)
{
if(SqlText[i]!=null)
{
SQL.append(SqlText[i]);
if (i == 2)
{
IDVariant AddWC = new IDVariant();
DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L),AddWC);
if (AddWC.stringValue().length() > 0)
{
if (SqlText[i].length() == 0)
SQL.append(" where ");
else
SQL.append(" and ");
SQL.append(AddWC);
}
}
}
}
SQLStmt.set(new IDVariant(SQL.toString()));
}
public void InternalValidate(int Reason, IDVariant bError)
{
MDOInit.InternalValidate(this, Reason, bError);
}
public String GetDBExpr(int PropIdx)
{
return "";
}
public static UICommonUtils CreateUICommonUtils()
{
return CreateUICommonUtils(null,null);
}
public static UICommonUtils CreateUICommonUtils(final Object mainfrm, final Object imdb)
{
return CreateUICommonUtils(mainfrm,imdb,null);
}
public static UICommonUtils CreateUICommonUtils(Object mainfrm, final Object imdb, final Object mainfrmCF)
{
UICommonUtils newobj = null;
// With no class name set, a direct instance is built; otherwise creation is delegated.
if(ClassName==null)
{
newobj=new UICommonUtils((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
}
else
{
if(mainfrm==null)
{
// mainfrmCF serves as the frame only when mainfrm is null.
mainfrm=mainfrmCF;
}
if(mainfrm!=null)
{
IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
// A name with no dot goes to the application; "comp.ns.Doc" is split at the last dot into
// namespace "comp.ns" and document "Doc".
if(ClassName.lastIndexOf('.')==-1)
{
newobj = (UICommonUtils)app.CreateDocument(ClassName);
}
else
{
String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
if(cmp != null)
{
newobj = (UICommonUtils)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
}
else
{
// An unknown component is logged with the class name as parameter and newobj stays null.
app.getDTTObj().AddMsg(1, "", 191, "CreateUICommonUtils", "Can't find component " + CompNameSpace + " while handling UICommonUtils class factory");
app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
}
}
}
}
// Null when a class name is set but neither frame argument is given.
return newobj;
}
private static String ClassName=null;
public static synchronized void SetClassName(String cn)
{
ClassName=cn;
}
public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
{
DOMDObj MD=GetDOMD_UICommonUtils();
DOMDProp MPR = MD.GetProp(PropIdx.intValue());
synchronized(MPR)
{
MPR.Concept=Concept.stringValue();
}
}
public WebForm Show(int OpenAs)
{
DOMDObj MD=GetMD();
IDVariant ClassName=new IDVariant(MD.FormName);
// OnShow may rewrite the form name; an empty result opens no form.
OnShow(ClassName);
if(ClassName.stringValue().length()>0)
{
return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
}
else
{
return null;
}
}
public static boolean IsMyInstance(Object obj)
{
return obj instanceof UICommonUtils;
}
public static String GetClassName(boolean FullName)
{
// For a packaged class the short name drops the package and its dot, so "pkg.UICommonUtils"
// becomes "UICommonUtils".
return FullName?UICommonUtils.class.getName():(Glb.ClassWithPackage(UICommonUtils.class)?
UICommonUtils.class.getName().substring(UICommonUtils.class.getPackage().getName().length()+1):
UICommonUtils.class.getName());
}
public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error)
{
if(MainFrm.DocHelper!=null) MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
}
public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
{
if(MainFrm.DocHelper!=null) MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
}

public static int closeAllFormsButOne(final WebForm idFormToBeIgnored, final MyWebEntryPoint MainFrm, final IMDBObj IMDB)
{
try {
	// Walks from the highest form index down to 0, so any reindexing after an unload only touches
	// indexes already visited; with three forms the order is 2, 1, 0.
	for (	IDVariant I = new IDVariant(MainFrm.OpenFormsCount() - 1); I.compareTo(new IDVariant(0L), true)>=0; I = IDL.Add( I, new IDVariant( -1L ) )) 
	{
	WebForm v_IDF = null;
	v_IDF = MainFrm.GetOpenForm( I.intValue() );
	// Forms are kept or unloaded by RTCGuid, so only the form sharing the given form's RTCGuid
	// survives.
	if ( new IDVariant( v_IDF.RTCGuid ).compareTo( new IDVariant( idFormToBeIgnored.RTCGuid ), true )  != 0 )
	{
	MainFrm.UnloadForm( v_IDF.FormIdx, false );
	}
	
	}
	return 0;
} catch (Exception _e) {
// Failures are reported through the frame's error object and signalled by -1; 0 means success.
MainFrm.ErrObj.ProcError("UICommonUtils","closeAllFormsButOne", _e);
return -1;
} 
}

public static int makeModalFormWithDarkBackground(final MyWebEntryPoint MainFrm, final IMDBObj IMDB)
{
try {
	IDVariant v_DARKBACKGROUNDSCRIPT = null;
	// Adds the custom background class to the modal backdrop once the page is ready
	v_DARKBACKGROUNDSCRIPT = new IDVariant( "$( document).ready(function() { $('.modal-backdrop').addClass('blue-modal-background');});" );
	// The script runs in the browser and uses jQuery to add the CSS class once the document is
	// ready.
	MainFrm.ExecuteOnClient ( v_DARKBACKGROUNDSCRIPT.stringValue() );
	return 0;
} catch (Exception _e) {
MainFrm.ErrObj.ProcError("UICommonUtils","makeModalFormWithDarkBackground", _e);
return -1;
} 
}

}
