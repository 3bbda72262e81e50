/*
 * Presentation that shows the mainsecoud layout on whatever secondary Display the caller passes
 * in; once the base class has run, onCreate sets that layout and keeps a reference to its img_head
 * image view.
 */
package com.wh.recimaichong.recimaichong;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;

import com.wh.recimaichong.R;

public class DifferentDislay extends Presentation {
    private ImageView img_head;

    public DifferentDislay(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainsecoud);
        img_head=findViewById(R.id.img_head);
    }


}
