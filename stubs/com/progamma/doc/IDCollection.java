// Stand-in for the Instant Developer runtime: a collection of documents.
package com.progamma.doc;

import java.util.LinkedList;

public class IDCollection {
    private final LinkedList<IDDocument> Docs = new LinkedList<>();

    public void set_MainFrm(Object mainfrm) {
    }

    public void set_imdb(Object imdb) {
    }

    public void Add(IDDocument d) {
        Docs.add(d);
    }

    public int Count() {
        return Docs.size();
    }

    public LinkedList<IDDocument> GetLoopCollection() {
        return Docs;
    }
}
