// Stand-in for the Instant Developer runtime: the base of every document, with the host's load.
package com.progamma.doc;

import com.progamma.IDArray;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.is.WebEntryPoint;

import java.util.ArrayList;
import java.util.LinkedList;

public class IDDocument {
    public IDVariant[] aVars;
    private Object MainFrm;
    private Object IMDB;

    public void SetMainFrm(Object mainfrm, Object imdb) {
        MainFrm = mainfrm;
        IMDB = imdb;
    }

    public IDConnection GetDBObj(boolean Open) {
        return ((WebEntryPoint) MainFrm).DBObj;
    }

    // Reads the document's row through its master query, then raises AfterLoad
    public void LoadFromDB() throws Exception {
        IDVariant SQL = new IDVariant();
        LinkedList ColAssignment = new LinkedList();
        GetValueSource(SQL, ColAssignment, null, this);
        ArrayList<IDVariant[]> Rows = GetDBObj(true).OpenRS(SQL.stringValue()).Rows;
        for (int i = 0; i < ColAssignment.size() && !Rows.isEmpty(); i++) SetPropByIndex((Integer) ColAssignment.get(i), Rows.get(0)[i]);
        AfterLoad(new IDVariant(false), new IDArray());
    }

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        String[] SqlText = new String[6];
        GetMasterQuery(SqlText, new IDVariant(), ColAssignment);
        StringBuilder SQL = new StringBuilder();
        for (String s : SqlText) if (s != null) SQL.append(s);
        SQLStmt.set(new IDVariant(SQL.toString()));
    }

    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
    }

    public void SetPropByIndex(int Idx, IDVariant NewValue) {
        aVars[Idx].set(NewValue);
    }

    public Object GetOtherPropByIndex(int Idx) {
        return null;
    }

    public void SetOtherPropByIndex(int Idx, Object NewValue) {
    }

    public IDCollection GetCollByIndex(int Idx) {
        return null;
    }

    public String GetDBExpr(int PropIdx) {
        return "";
    }

    public void InitDefaults() {
    }

    public void Init() throws Exception {
    }

    public void AfterLoad(IDVariant AlreadyLoaded, IDArray LoadedCollections) {
    }

    public void OnSQLQuery(IDVariant SQLQuery, IDVariant Type, IDVariant AddWhereClause) {
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
    }

    public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
    }

    public void OnShow(IDVariant FormName) {
    }
}
