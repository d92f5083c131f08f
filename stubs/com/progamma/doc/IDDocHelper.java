// Stand-in for the Instant Developer runtime: the session's document helper, plain.
package com.progamma.doc;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;

public interface IDDocHelper {
    void AfterSQLQuery(IDDocument Doc, IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error);

    void OnGetNamedPropertyDefinition(IDDocument Doc, IDVariant PropertyName, DOMDProp PropertyDefinition);
}
