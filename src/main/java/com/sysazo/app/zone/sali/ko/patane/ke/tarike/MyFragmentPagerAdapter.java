/*
 * Supplies one MyFragment page per DataPackage, in list order. Each page gets its index under
 * "current_page" and its record under "WEBVIEWPOS", the two keys MyFragment.onCreate reads back.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    ArrayList<DataPackage> DataPackages; 

    public MyFragmentPagerAdapter(FragmentManager fragmentManager,ArrayList<DataPackage> dataPackages) {
        super(fragmentManager);
        this.DataPackages=dataPackages;
    }

    @Override
    public Fragment getItem(int position) {
        MyFragment myFragment = new MyFragment();
        Bundle data = new Bundle();
        data.putInt("current_page", position);
        data.putSerializable("WEBVIEWPOS",DataPackages.get(position));
        myFragment.setArguments(data);
        return myFragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list gives no pages.
        return DataPackages.size();
    }
   
    
}
