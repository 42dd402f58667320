/*
 * Binds a list of Messages_Data to RecyclerView rows inflated from messages_card_view, each
 * showing its text in cardTextView. Each holder remembers the item it last displayed. Tapping a
 * row copies that item's text into MainActivity.message through setText, so the list works as a
 * picker for that field.
 */
package com.almelin.whatsapp.direct.message.whatsanyone;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Messages_Adapter extends RecyclerView.Adapter<Messages_Adapter.MessageViewHolder> {

    private List<Messages_Data> messages;
    private Context context;

    /**
     * Keeps the caller's list by reference, so later changes to it appear once the adapter is
     * notified.
     */
    Messages_Adapter(List<Messages_Data> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView attaches the
        // view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.messages_card_view, viewGroup, false);
        return new MessageViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder messageViewHolder, int i) {
        Messages_Data data = messages.get(i);
        messageViewHolder.messageText.setText(data.getMessage());
        // Reassigned on every bind, so a recycled holder's click handler always uses the item now
        // on screen.
        messageViewHolder.data = data;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        Messages_Data data;

        MessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.cardTextView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception is caught and ignored, for example data still null before the
                    // first bind, so such a tap does nothing.
                    try {
                        MainActivity.message.setText(data.getMessage());
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

}
