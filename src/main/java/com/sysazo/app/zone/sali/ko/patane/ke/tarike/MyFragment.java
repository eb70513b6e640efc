package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the swipe view, showing one record's heading, description and optional image.
 */
public class MyFragment extends Fragment {
    /** The page index this fragment shows. */
    int mCurrentPage;
    DataPackage dataPackage;
    SettingStore ss;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** Fetching the arguments and storing them in their respective variables.*/
        Bundle data = getArguments();
        // Both values come from MyFragmentPagerAdapter.getItem. "WEBVIEWPOS" holds the whole
        // record, not a position.
        mCurrentPage = data.getInt("current_page", 0);
        dataPackage = (DataPackage) data.getSerializable("WEBVIEWPOS");
        ss=new SettingStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** The container (parent) is passed so that it can be used to inflate this layout; the view is not attached here. */
        View v = inflater.inflate(R.layout.swipe_fragment, container, false);
       /** Getting the text views from our swipe_fragment.xml. */
        TextView tvDescription = (TextView) v.findViewById(R.id.tvDescription);
        TextView tvHeading = (TextView) v.findViewById(R.id.tvHeading);

        // Uses the same language codes as the list. Any other value leaves both views as laid out.
        if (ss.getPRE_setLanguage().equalsIgnoreCase("0")) {
        	tvDescription.setText(dataPackage.getDescription().toString().trim()); 
        	tvHeading.setText(dataPackage.getHeading().toString().trim());
		} else if (ss.getPRE_setLanguage().equalsIgnoreCase("1")) {
			tvDescription.setText(dataPackage.getEnglishdescription().toString().trim());
			tvHeading.setText(dataPackage.getEnglishheading().toString().trim());
		}
       
        tvHeading.setSelected(true);
       /** Getting the image view from our swipe_fragment.xml. */
        ImageView ivPosImage = (ImageView) v.findViewById(R.id.ivPosImage);

        // An empty path or "0" means the record has no image, and the view is removed from the
        // layout.
        if (dataPackage.getImagepath().equalsIgnoreCase("")||dataPackage.getImagepath().equalsIgnoreCase("0")){
        	ivPosImage.setVisibility(View.GONE);
        }else{

        	AssetManager assetManager = getActivity().getAssets();
        	InputStream istr;
        	try {
        		try {

        			// The asset name is the trimmed path plus ".PNG", e.g. "abc" gives "abc.PNG".
        			// If that cannot be opened, the ".jpg" name is tried. A failure there reaches
        			// the IOException handler and leaves the image empty.
        			istr = assetManager.open(dataPackage.getImagepath().toString().trim()+".PNG");

        		} catch (Exception e) {
        			// Fall back to a .jpg asset when no .PNG exists
        			istr = assetManager.open(dataPackage.getImagepath().toString().trim()+".jpg");
        		}

        		Bitmap bitmap = BitmapFactory.decodeStream(istr);
        		istr.close();
        		ivPosImage.setImageBitmap(bitmap);

        		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
        		ivPosImage.startAnimation(anim);



        	} catch (IOException e) {
        		e.printStackTrace();
        	}}

       /** Returns the view (layout) to be displayed in the fragment.*/
        return v;
    }



}
