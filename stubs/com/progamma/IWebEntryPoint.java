// Stand-in for the Instant Developer runtime: what a class factory asks of the application.
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.DTT;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint {
    IWebEntryPoint GetApplication();

    IDDocument CreateDocument(String ClassName);

    WebEntryPoint GetCompFromNameSpace(String NameSpace);

    DTT getDTTObj();
}
