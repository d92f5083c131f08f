/*
 * The application's session. It opens the database connection, registers the QappCore component,
 * which shares this same session, and builds documents by class name, binding each one found to
 * itself and its in-memory database.
 */
import QappCore.QappCoreComponent;

import com.progamma.IDConnection;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

public class MyWebEntryPoint extends WebEntryPoint {
    public IMDBObj IMDB = new IMDBObj();
    public QappCoreComponent QappCoreObject;

    public MyWebEntryPoint() {
        // The tests set qapp.db.url to a fresh in-memory H2 database before constructing the
        // session. Without that property, an H2 file in the working directory is used, seeded by
        // the classpath script.
        DBObj = new IDConnection(System.getProperty("qapp.db.url", "jdbc:h2:./qapp;INIT=RUNSCRIPT FROM 'classpath:qappcore.sql'"));
        QappCoreObject = new QappCoreComponent(this, IMDB);
        Components.put("QappCore", QappCoreObject.MainFrm);
    }

    public IDDocument CreateDocument(String ClassName) {
        IDDocument d = MyMDOInit.CreateDocument(ClassName);
        if (d != null) d.SetMainFrm(this, IMDB);
        return d;
    }
}
