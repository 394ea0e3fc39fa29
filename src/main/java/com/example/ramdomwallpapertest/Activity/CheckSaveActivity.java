/*
 * Lists the saved-image folder once in onCreate, decodes each file into a Bitmap and derives a
 * short text label from its name, adding one entry per file to two lists kept in the same order.
 * Both lists go to an ImageAdapter shown in a vertical RecyclerView. Any exception while reading
 * stops the loop, and the adapter gets whatever was collected by then.
 */
package com.example.ramdomwallpapertest.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.R;
import com.example.ramdomwallpapertest.utils.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import unnamed.ImageAdapter;

/**
 * Shows every file under externalFilesDir/savedImg (where TestActivity writes them) as a decoded bitmap, with a short label taken from the
 * start of its file name.
 */
public class CheckSaveActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public File [] savedFiles;
    public final ArrayList<Bitmap> bitmaps=new ArrayList<Bitmap>();
    public final ArrayList<String> fileNames=new ArrayList<String>();
    public ImageAdapter adapter;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_save);
        recyclerView=findViewById(R.id.recyclerView);
        // listFiles returns null when the folder does not exist. The loop below then throws, the
        // catch handles it, and the screen shows an empty list.
        savedFiles=new File(getApplicationContext().getExternalFilesDir(null)+"/savedImg").listFiles();
        try {
            FileInputStream imgStream=null;
            String fNName="";
            for (File file: savedFiles) {
                imgStream=new FileInputStream(file.getAbsolutePath());
                Bitmap bitmap;
                try {
                    bitmap= BitmapFactory.decodeStream(imgStream);
                } finally {
                    // Closing in finally releases the file even when decoding throws. decodeStream
                    // returns null for data it cannot decode, and that null is still added to the
                    // list.
                    imgStream.close();
                }
                bitmaps.add(bitmap);
                fNName= file.getName();
                // keep only the characters '0' to '<' of the first three
                String numbers="";
                for(int i=0;i<3;i++){
                    if(fNName!=null&&!"".equals(fNName)&&((fNName.charAt(i)>=48) && (fNName.charAt(i)<=60))){
                        // For example, a name starting "12_" gives the label "12", since '_' is
                        // outside 48 to 60, and "img.png" gives an empty label.
                        numbers+= fNName.charAt(i);
                    }
                }
                fileNames.add(numbers);
            }
            imgStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter=new ImageAdapter(this, bitmaps,fileNames);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
