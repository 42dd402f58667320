/*
 * Shows saved media files as cards that can be previewed and shared but not saved again, using the
 * statussavedcard layout. onBindViewHolder chooses the video or image layout by the file's ".mp4"
 * suffix, sets listeners that capture that file, and starts either a muted looping preview or a
 * Glide load. The list and Activity passed to the constructor are kept as they are, so changes the
 * caller makes to the list later affect getItemCount and binding.
 */
package com.almelin.whatsapp.direct.message.whatsanyone.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.almelin.whatsapp.direct.message.whatsanyone.R;

import java.io.File;
import java.util.ArrayList;

public class RecyclerViewMediaAdapterSaved extends RecyclerView.Adapter<RecyclerViewMediaAdapterSaved.FileHolder> {
    /**
     * Holds one card's views; the image and video widgets are both present, and binding hides
     * whichever the file does not use.
     */
    public static class FileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageMedia;

        VideoView videoMedia;

        CardView videoCard;
        CardView imageCard;

        ImageView shareImageButton;

        ImageView shareVideoButton;

        /**
         * Each id must exist in statussavedcard, or its field is null and binding throws when it
         * uses it.
         */
        FileHolder(View itemView) {
            super(itemView);

            imageMedia = itemView.findViewById(R.id.imageViewImageMedia);
            videoMedia = itemView.findViewById(R.id.videoViewVideoMedia);

            videoCard = itemView.findViewById(R.id.cardViewVideoMedia);
            imageCard = itemView.findViewById(R.id.cardViewImageMedia);

            shareImageButton = itemView.findViewById(R.id.buttonShare);

            shareVideoButton = itemView.findViewById(R.id.buttonShareVideo);

            // The row's own onClick is empty; the taps that act come from listeners set during
            // binding.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Shared with the caller, not copied; positions index straight into it.
     */
    private ArrayList<File> files;

    /**
     * Context for dialogs, new views, Glide and FileProvider, and the activity that starts the
     * share chooser.
     */
    private Activity activity;

    public RecyclerViewMediaAdapterSaved(ArrayList<File> files, Activity activity) {
        this.files = files;

        this.activity = activity;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view; the parent supplies layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statussavedcard, parent, false);

        return new FileHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final FileHolder holder, int position) {
        // Final so the anonymous listeners can capture this position's file.
        final File file = this.files.get(position);

        // The suffix test is case-sensitive: "clip.mp4" takes the video branch, while "clip.MP4"
        // is shown as an image.
        if (file.getAbsolutePath().endsWith(".mp4")) {
            holder.videoCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri videoUri = Uri.parse(file.getAbsolutePath());

                    // A separate VideoView for the dialog, so it plays with sound and does not
                    // disturb the card's muted preview.
                    final VideoView viewerVideoView = new VideoView(activity);
                    viewerVideoView.setVideoURI(videoUri);

                    // start waits for onPrepared because playback cannot begin before the player
                    // is prepared.
                    viewerVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setLooping(true);

                            viewerVideoView.start();
                        }
                    });

                    AlertDialog alert = new AlertDialog.Builder(activity)
                            .setMessage("Video")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setView(viewerVideoView)
                            .create();

                    alert.show();
                }
            });

            holder.shareVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    // The authority "<package>.provider" must match a declared FileProvider whose
                    // paths cover this file, or getUriForFile throws IllegalArgumentException; the
                    // flag grants the receiver read access.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    activity.startActivity(Intent.createChooser(intent, "Share Video to"));
                }
            });

            // Set on every bind since a recycled holder may have shown the other media type.
            holder.imageCard.setVisibility(View.GONE);
            holder.videoCard.setVisibility(View.VISIBLE);

            Uri videoUri = Uri.parse(file.getAbsolutePath());

            holder.videoMedia.setVideoURI(videoUri);

            holder.videoMedia.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Muted and looping so previews in the list play silently and without
                    // stopping.
                    mp.setVolume(0, 0);
                    mp.setLooping(true);

                    holder.videoMedia.start();
                }
            });
        } else {
            holder.shareImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    activity.startActivity(Intent.createChooser(intent, "Share Image to"));
                }
            });

            holder.imageMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView imageView = new ImageView(activity);
                    // Decodes at full size on the calling thread; a failed decode returns null and
                    // leaves the image blank.
                    imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));

                    AlertDialog alert = new AlertDialog.Builder(activity)
                            .setMessage("Image")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setView(imageView)
                            .create();

                    alert.show();
                }
            });

            holder.imageCard.setVisibility(View.VISIBLE);
            holder.videoCard.setVisibility(View.GONE);

            // Glide loads asynchronously and follows the activity's lifecycle.
            Glide.with(activity)
                    .load(file.getAbsolutePath())
                    .into(holder.imageMedia);
        }
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }
}
