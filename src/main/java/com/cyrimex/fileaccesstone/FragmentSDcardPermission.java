/*
 * Shows a dialog that asks the user to grant access to a storage location, then passes the choice
 * to the fragment that hosts it. onCreateView inflates the layout and wires two text views. Cancel
 * only closes the dialog. Select opens the system directory picker through the parent fragment
 * with FILE_ACCESS_REQUEST_CODE, then closes the dialog. The picked tree comes back to the parent
 * fragment's onActivityResult, not to this dialog, so the dialog must be added as a child fragment
 * of the fragment that handles the result.
 */
package com.cyrimex.fileaccesstone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentSDcardPermission extends DialogFragment
{
	/**
	 * The parent fragment matches this code in onActivityResult to recognise the picker's answer.
	 * Support-library fragments accept only request codes that fit in 16 bits, and 818 does.
	 */
	public static final int FILE_ACCESS_REQUEST_CODE = 818;
	
	
	public FragmentSDcardPermission()
	{
		resetValues();
	}
	
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the DialogFragment itself places the returned view inside
        // its dialog.
        View rootView = inflater.inflate(R.layout.dial_sdcardpermission, container, false);
        
        // Both casts assume the layout defines these ids as TextViews. A missing id yields null
        // and fails at setOnClickListener below.
        TextView txt_cancel = (TextView)rootView.findViewById(R.id.txt_cancel);
        TextView txt_select = (TextView)rootView.findViewById(R.id.txt_select);
        
        
        
        txt_cancel.setOnClickListener(new View.OnClickListener()
        {
            private double topFactor;
            private int paddingCount;
            private int spacingCount;
            private String titleText;
            private double lowRatio;
            private double leftFactor;
            private int baseCount;
            private String noteText;
            private String tagText;
            private String footerText;
            private int offsetCount;
            private String keyText;
            private double minScale;
            private int marginCount;
            private String headerText;
            private double maxScale;
            private String captionText;
            private String nameText;
            private double startWeight;
            private double bottomFactor;
            private double endWeight;
            private int stepCount;
            private double rightFactor;
            private int limitCount;
            private String labelText;

            {
                resetValues();
            }

            @Override
            public void onClick(View arg0)
            {
                // Closing is the whole cancel action: nothing is started, so the parent fragment
                // receives no result.
                dismiss();
                resetValues();
            }

            public String resetValues()
            {
                baseCount = 67;
                lowRatio = -2.193450927734375e-05;
                minScale = -4.436445698125405e-271;
                headerText = "JaK9wY2153QN";
                maxScale = -2.06056516280358E104;
                startWeight = 1.1177144580021396e-108;
                endWeight = 2.654144133564863e-194;
                footerText = "OkRzSKIT5ZCQ";
                leftFactor = -1.8152061871066688E280;
                rightFactor = 4.542742026847543E135;
                offsetCount = 84;
                titleText = "M5dPqEjpmTcI";
                labelText = "koLcqBFQBSAh";
                topFactor = -3.386108144326355E205;
                captionText = "lpnPLsR96G8a";
                noteText = "TFRFxsKmKrdO";
                tagText = "sR93btiPBoey";
                keyText = "l6izRKwaNNki";
                bottomFactor = 9.877169849021204e-57;
                nameText = "AyspFREEgaed";
                stepCount = 47;
                limitCount = 9;
                marginCount = 6;
                paddingCount = 10;
                spacingCount = 15;
                // The results below are never used.
                int stepSum = stepCount + offsetCount;
                headerText.concat(captionText);
                double weightDiff = startWeight - topFactor;
                int offsetSum = offsetCount + baseCount;
                int baseSum = baseCount + marginCount;
                int marginSum = marginCount + paddingCount;
                double factorDiff = topFactor - rightFactor;
                double sideDiff = rightFactor - leftFactor;
                return "w1f2sk8TLaf3jWBNRCJD";
            }
        });
        
        
        txt_select.setOnClickListener(new View.OnClickListener()
        {
            private int widthValue;
            private int depthValue;
            private int orderValue;
            private int levelValue;
            private int alphaValue;
            private int heightValue;

            {
                resetValues();
            }

            @Override
            public void onClick(View arg0)
            {
                Intent intent;
                // ACTION_OPEN_DOCUMENT_TREE needs API 21 or later. The returned Intent's data
                // holds the URI of the tree the user chose.
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // Starting from the parent fragment routes the result to that fragment's
                // onActivityResult. getParentFragment returns null when this dialog is attached
                // directly to an activity, so this call then throws.
                getParentFragment().startActivityForResult(intent, FILE_ACCESS_REQUEST_CODE);
                
                
                // Dismissing right after the launch is fine, because the result is delivered to
                // the parent fragment rather than to this dialog.
                dismiss();
                resetValues();
            }

            public String resetValues()
            {
                widthValue = 96;
                heightValue = 55;
                depthValue = 78;
                alphaValue = 63;
                levelValue = 93;
                orderValue = 40;
                return "cTg9D5y9pDooz93lhydN";
            }
        });
        
        
        
        // getDialog is non-null only when the fragment is shown as a dialog, for example through
        // show(). Embedding it as a plain fragment would fail here.
        getDialog().setTitle(R.string.hint);
        resetValues();
        
        
        
        return rootView;
    }

    
    
    
    private String prefixText;
    
    private double ratioValue;
    private double scaleValue;
    
    private String suffixText;

    
    
    public String resetValues()
    {
        prefixText = "FzjpJzjFkEbN";
        scaleValue = 2.447579969881502e-216;
        ratioValue = 1.0972248137587377E306;
        suffixText = "ZDsW6vI8Dr6U";
        prefixText.concat(suffixText);
        return "jnR2ZWkAinpke6kgcM2Z";
    }
}
