/*
 * Shows a list of Data texts in a RecyclerView, one row per item, each row with copy and share
 * buttons. onCreateViewHolder inflates a row and its ViewHolder finds the views once.
 * onBindViewHolder fills the text and attaches both click handlers. getItemCount reports the list
 * size. The adapter keeps the list reference it was given, so every call reads that same list.
 */
package com.my.shayri;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Adp extends RecyclerView.Adapter<Adp.ViewHolder>{
    ArrayList<Data>shayariData;
    Context context;
    public Adp(ArrayList<Data>shayariData, Context context) {
        this.shayariData = shayariData;
        this.context = context;

    }
    @NonNull
    @Override
    public Adp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sms,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull Adp.ViewHolder holder, final int position) {
        holder.shayariTxt.setText(shayariData.get(position).getShayri());
        // Listeners are replaced on every bind, and position is captured when the row is bound, so
        // a click reads whatever item sits at that index then.
        holder.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label",shayariData.get(position).getShayri());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context,"Copied",Toast.LENGTH_SHORT).show();
            }
        });

        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shayariData.get(position).getShayri());
                // createChooser has the system show an app picker each time instead of a default
                // app.
                context.startActivity(Intent.createChooser(intent, "Share"));
                Toast.makeText(context,"Sharing",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return shayariData.size();

    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView shayariTxt;
        Button copyBtn,shareBtn;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so later binds reuse these references.
            shayariTxt = itemView.findViewById(R.id.shayariTxtView);
            copyBtn = itemView.findViewById(R.id.copybtn);
            shareBtn = itemView.findViewById(R.id.sharebtn);
        }
    }
}
