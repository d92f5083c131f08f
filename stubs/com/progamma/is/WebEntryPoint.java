// Stand-in for the Instant Developer runtime: the session (main frame) of the web application.
package com.progamma.is;

import com.progamma.IDConnection;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.IDDocHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class WebEntryPoint implements IWebEntryPoint {
    public IDConnection DBObj;
    public ErrorHandler ErrObj = new ErrorHandler();
    public DTT DTTObj = new DTT();
    public IDDocHelper DocHelper;
    public LinkedList DOModifiedList = new LinkedList();
    public HashMap SchemaCache = new HashMap();
    public ArrayList<String> ClientScripts = new ArrayList<>();
    protected HashMap<String, WebEntryPoint> Components = new HashMap<>();
    ArrayList<WebForm> OpenForms = new ArrayList<>();

    public IWebEntryPoint GetApplication() {
        return this;
    }

    public WebEntryPoint GetCompFromNameSpace(String NameSpace) {
        return Components.get(NameSpace);
    }

    public DTT getDTTObj() {
        return DTTObj;
    }

    public void set_RefreshUI(boolean Value) {
    }

    public int OpenFormsCount() {
        return OpenForms.size();
    }

    public WebForm GetOpenForm(int Idx) {
        return OpenForms.get(Idx);
    }

    public void UnloadForm(int FormIdx, boolean Confirm) {
        OpenForms.removeIf(f -> f.FormIdx == FormIdx);
    }

    public void ExecuteOnClient(String Script) {
        ClientScripts.add(Script);
    }
}
