/*
 * Shows a list of media files as cards and lets the user preview, share or save each one.
 * onBindViewHolder picks a video or an image layout by the file's ".mp4" suffix, sets click
 * listeners that capture that file, and starts either a muted looping preview or a Glide image
 * load. The save buttons use createDownloadListener, which calls copyFile to copy the file into a
 * folder under external storage and reports the result with a Snacky snackbar. The adapter keeps
 * the list and Activity passed to its constructor and does not copy the list, so later changes by
 * the caller affect getItemCount and binding.
 */
package com.almelin.whatsapp.direct.message.whatsanyone.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.almelin.whatsapp.direct.message.whatsanyone.R;

import de.mateware.snacky.Snacky;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class RecyclerViewMediaAdapter extends RecyclerView.Adapter<RecyclerViewMediaAdapter.FileHolder> {
    /**
     * Holds the views of one inflated card; every card has both the image and the video widgets,
     * and binding hides the set the file does not use.
     */
    public static class FileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageMedia;

        VideoView videoMedia;

        CardView videoCard;
        CardView imageCard;

        ImageView imageDownloadButton;

        ImageView videoDownloadButton;

        ImageView shareImageButton;

        ImageView shareVideoButton;

        /**
         * Looks up each child once so binding never searches the hierarchy again; the layout must
         * define every id, or the matching field is null and binding throws a NullPointerException
         * when it reaches it.
         */
        FileHolder(View itemView) {
            super(itemView);

            imageMedia = itemView.findViewById(R.id.imageViewImageMedia);
            videoMedia = itemView.findViewById(R.id.videoViewVideoMedia);

            videoCard = itemView.findViewById(R.id.cardViewVideoMedia);
            imageCard = itemView.findViewById(R.id.cardViewImageMedia);

            imageDownloadButton = itemView.findViewById(R.id.buttonImageDownload);
            videoDownloadButton = itemView.findViewById(R.id.buttonVideoDownload);

            shareImageButton = itemView.findViewById(R.id.buttonShare);
            shareVideoButton = itemView.findViewById(R.id.buttonShareVideo);

            // Registers the row itself as a click listener, but its onClick is empty; the taps
            // that act are handled by the per-file listeners set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * RecyclerView positions index straight into this list; it is the caller's own instance, not a
     * copy.
     */
    private ArrayList<File> files;

    /**
     * Serves as the Context for dialogs, new views, Glide and FileProvider, starts the share
     * chooser and hosts the snackbars.
     */
    private Activity activity;

    public RecyclerViewMediaAdapter(ArrayList<File> files, Activity activity) {
        this.files = files;

        this.activity = activity;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the card's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statuscard, parent, false);

        return new FileHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final FileHolder holder, int position) {
        // Declared final so the anonymous listeners below can capture the file for this position.
        final File file = this.files.get(position);

        // Both save buttons get the same kind of listener, but only the one in the visible card
        // can be tapped; for "a.jpg" the target is the storage root plus "/Whats Anyone/a.jpg".
        holder.imageDownloadButton.setOnClickListener(createDownloadListener(file, "/Whats Anyone/"));
        holder.videoDownloadButton.setOnClickListener(createDownloadListener(file, "/Whats Anyone/"));

        // The suffix test is case-sensitive: "x.mp4" is treated as video, while "x.MP4" or "x.3gp"
        // go to the image branch.
        if (file.getAbsolutePath().endsWith(".mp4")) {
            holder.videoCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri videoUri = Uri.parse(file.getAbsolutePath());

                    // A new VideoView is built on each tap, so the dialog has its own player,
                    // separate from the card's muted preview.
                    final VideoView viewerVideoView = new VideoView(activity);
                    viewerVideoView.setVideoURI(videoUri);

                    // Playback starts only once the player is prepared; looping keeps it going
                    // until the dialog is dismissed, and the volume is left as it is.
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
                    // getUriForFile needs a provider declared with the authority
                    // "<package>.provider" whose paths include this file, otherwise it throws
                    // IllegalArgumentException and no chooser opens; the read flag lets the
                    // receiving app open the content URI.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    activity.startActivity(Intent.createChooser(intent, "Share Video to"));
                }
            });

            // Both visibilities are set on every bind because a recycled holder may last have
            // shown the other media type.
            holder.imageCard.setVisibility(View.GONE);
            holder.videoCard.setVisibility(View.VISIBLE);

            Uri videoUri = Uri.parse(file.getAbsolutePath());

            holder.videoMedia.setVideoURI(videoUri);

            holder.videoMedia.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The inline preview is muted and loops, so the list plays silently.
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
                    // decodeFile reads the whole image at full size on the calling thread; it
                    // returns null when decoding fails, which leaves the dialog's image empty.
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

            // Glide loads asynchronously and ties the request to the activity's lifecycle.
            Glide.with(activity)
                    .load(file.getAbsolutePath())
                    .into(holder.imageMedia);
        }
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    /**
     * folder is concatenated between the storage root and the file name, so it must begin and end
     * with a separator.
     */
    private View.OnClickListener createDownloadListener(final File file, final String folder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // run() is called directly, so the copy and the snackbar both happen on the
                // click's thread before onClick returns.
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // FileOutputStream truncates an existing file, so a file saved twice
                            // under the same name is overwritten.
                            copyFile(file, new File(Environment.getExternalStorageDirectory().toString() + folder + file.getName()));

                            Snacky.builder()
                                    .setActivity(activity)
                                    .setText("Saved To Gallery")
                                    .success()
                                    .show();
                        } catch (Exception e) {
                            // Any exception from the copy ends here and shows an error snackbar in
                            // place of the success one.
                            e.printStackTrace();
                            Log.e("RecyclerV", "onClick: Error:" + e.getMessage());

                            Snacky.builder()
                                    .setActivity(activity)
                                    .setText("Error")
                                    .error()
                                    .show();
                        }
                    }
                }.run();
            }
        };
    }

    /**
     * Copies a file from one location to another location.
     *
     * @param source File to be copied.
     * @param destination Destination where the file will be copied.
     */
    private static void copyFile(File source, File destination) throws IOException {
        // They start as null so that the finally block closes only the channels that were actually
        // opened.
        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;

        // If the directories cannot be created, opening the output stream below throws
        // FileNotFoundException.
        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }

        try {
            sourceChannel = new FileInputStream(source).getChannel();
            destinationChannel = new FileOutputStream(destination).getChannel();

            // Copies from position 0 for the full source size in a single call.
            destinationChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }

            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }
    }
}
