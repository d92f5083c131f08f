package QappCore;

import com.progamma.doc.IDDocument;

// A row of RIFERIMENTO
public class Riferimento extends IDDocument {
}
