// Stand-in for the Instant Developer runtime: a document's metadata.
package com.progamma.doc;

public class DOMDObj {
    public String ObjTag;
    public String ObjGUID;
    public String UIName;
    public String FormName;
    public int Services;
    public int BaseProps;
    public int BaseOtherProps;
    public int BaseColls;
    public DOMDObj BaseMD;
    private DOMDProp[] Props = new DOMDProp[0];
    private int NumColl;

    public void SetNumProp(int n) {
        Props = new DOMDProp[n];
        for (int i = 0; i < n; i++) Props[i] = new DOMDProp();
    }

    public void SetNumOtherProp(int n) {
    }

    public void SetNumColl(int n) {
        NumColl = n;
    }

    public int GetNumColl() {
        return NumColl;
    }

    // The first BaseProps properties are those of the base document
    public DOMDProp GetProp(int Idx) {
        return Idx < BaseProps ? BaseMD.GetProp(Idx) : Props[Idx - BaseProps];
    }
}
