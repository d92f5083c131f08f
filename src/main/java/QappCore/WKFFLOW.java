package QappCore;

import com.progamma.doc.IDDocument;

// A row of WKF_FLOW
public class WKFFLOW extends IDDocument {
}
