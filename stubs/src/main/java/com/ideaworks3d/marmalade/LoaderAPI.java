// Stand-in for the Marmalade loader's API (the game's host, not served by any registry).
package com.ideaworks3d.marmalade;

public class LoaderAPI {

    public static LoaderActivity getActivity() {
        return LoaderActivity.m_Activity;
    }
}
