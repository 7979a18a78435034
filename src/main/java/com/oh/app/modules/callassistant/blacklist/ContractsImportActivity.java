/*
 * Lets the user pick device contacts and add their numbers to the block list. onCreate builds the
 * list and OK button, then either asks for a runtime permission or starts loading at once.
 * startLoadingContacts copies the blocked numbers on the calling thread and starts loadContacts on
 * a new thread, which walks every contact and its phone numbers, drops numbers already blocked,
 * and posts the batch through the shared handler to onContactsLoaded. That method appends the
 * batch to the contacts list the adapter shows. Item clicks toggle a selected flag and restyle the
 * OK button, and submitSelected hands the selected entries to BlockListManager and closes the
 * screen.
 */
package com.oh.app.modules.callassistant.blacklist;

import android.app.ActionBar;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlackListData;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BlockListManager;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ContactHelper;
import nc.renaelcrepus.tna.clean.ContactItem;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ContractsImportActivity extends BaseActivity {
  /**
   * Assigned in onCreate; every later use checks it and throws if it is still null, so nothing may
   * touch it before onCreate runs.
   */
  public ItemAdapter<ContactItem> adapter;
  public Button okButton;
  /**
   * The list the adapter was built on and the click listener indexes by position, so its order
   * must match the adapter's items. It is only changed in onContactsLoaded, on the handler's
   * thread.
   */
  public final ArrayList<ContactItem> contacts = CommonUtils.newArrayList();
  /**
   * A no-argument Handler binds to the looper of the thread that creates the activity, so work
   * posted from the loader thread runs on the UI thread.
   */
  public final Handler handler = new Handler();

  /**
   * Runs through the handler after loading. It appends rather than replaces, then gives the
   * adapter the whole list again. Nothing is changed once the activity is finishing.
   */
  public static final void onContactsLoaded(ContractsImportActivity activity, ArrayList<ContactItem> loadedContacts) {
    Preconditions.checkParameterNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkParameterNotNull(loadedContacts, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    if (!activity.isFinishing()) {
      activity.contacts.addAll(loadedContacts);
      ItemAdapter<ContactItem> itemAdapter = activity.adapter;
      if (itemAdapter == null) {
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
      }
      itemAdapter.updateItems(activity.contacts, false);
    }
  }

  // Reads the device contacts with their phone numbers, skipping numbers that are already blocked.
  public static final void loadContacts(ContractsImportActivity activity, ArrayList<String> blockedNumbers, ArrayList<ContactItem> loadedContacts) {
    Preconditions.checkParameterNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkParameterNotNull(blockedNumbers, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkParameterNotNull(loadedContacts, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    // Fails with a NullPointerException, before any query runs, when ContactHelper has no
    // instance.
    if (ContactHelper.instance == null) {
      throw null;
    }
    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    // Each row is read by position: column 0 as the contact id and column 1 as the display name.
    Cursor cursor = BaseApplication.appContext.getContentResolver()
        .query(ContactsContract.Contacts.CONTENT_URI,
            new String[]{},
            null, null, null);
    if (cursor != null) {
      // Cleared as soon as the activity is seen finishing, and checked by both loops, so leaving
      // the screen stops the outer contact scan as well as the inner number scan.
      boolean running = true;
      while (running && cursor.moveToNext()) {
        long contactId = cursor.getLong(0);
        String name = cursor.getString(1);
        if (name == null) {
          name = "";
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // One phone query per contact, filtered by that contact's id. A contact with three numbers
        // can add up to three items.
        Cursor phoneCursor = BaseApplication.appContext.getContentResolver()
            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{},
                Preconditions.formatSelection(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Long.valueOf(contactId)),
                null, null);
        if (phoneCursor != null) {
          // Stop reading as soon as the activity is finishing.
          for (; running && phoneCursor.moveToNext(); running = !activity.isFinishing()) {
            String number = phoneCursor.getString(0);
            if (number == null) {
              number = "";
            }
            Preconditions.formatSelection(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), number);
            Preconditions.checkParameterNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(number, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The stripped form is both stored in the item and compared with the blocked list, so
            // blocked numbers only match if they are held in the same stripped form.
            String strippedNumber = StringUtils.stripNumber$default(number, " ", "", false, 4);
            ContactItem contactItem = new ContactItem(name, strippedNumber);
            // ArrayList.contains is a linear scan per number. The same number under two contacts
            // is kept twice.
            if (!blockedNumbers.contains(strippedNumber)) {
              loadedContacts.add(contactItem);
            }
          }
          phoneCursor.close();
        }
      }
      cursor.close();
    }

    // Skips posting when the user left during the scan, so no adapter update reaches a finishing
    // activity.
    if (activity.isFinishing()) {
      return;
    }

    activity.handler.post(() -> onContactsLoaded(activity, loadedContacts));
  }

  /**
   * Builds block-list items with the number first and the name second. If nothing is selected,
   * nothing is added and the screen stays open.
   */
  public static final void submitSelected(ContractsImportActivity activity, View view) {
    Preconditions.checkParameterNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    ArrayList<BlackListData.Item> items = new ArrayList<>();
    ItemAdapter<ContactItem> itemAdapter = activity.adapter;
    if (itemAdapter == null) {
      Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }
    // Reads the adapter's items, which are the same ContactItem objects whose flags the click
    // listener toggles.
    for (ContactItem contactItem : itemAdapter.getItems()) {
      if (contactItem.selected) {
        items.add(new BlackListData.Item(contactItem.number, contactItem.name));
      }
    }

    if (!items.isEmpty()) {
      BlockListManager.instance.addItems(items);
      activity.finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_assistant_contracts_import);
    StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
    statusBarTint.makeStatusBarTransparent();
    statusBarTint.dim();
    View toolbarContainer = findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
    // With a transparent status bar the layout draws under it, so the toolbar container is pushed
    // down by the status bar height.
    toolbarContainer.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
    setToolbar((Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h));
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    View recyclerViewView = findViewById(R.id.recycler_view);
    Preconditions.checkExpressionNotNull(recyclerViewView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    RecyclerView recyclerView = (RecyclerView) recyclerViewView;
    View okButtonView = findViewById(R.id.ok_button);
    Preconditions.checkExpressionNotNull(okButtonView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    this.okButton = (Button) okButtonView;

    recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
    // The adapter starts on the still-empty contacts list and is filled later by onContactsLoaded.
    ItemAdapter<ContactItem> itemAdapter = new ItemAdapter<>(this.contacts, null);
    this.adapter = itemAdapter;
    if (itemAdapter == null) {
      Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }

    itemAdapter.setItemClickListener(new ItemAdapter.ItemClickListener() {
      @Override
      public boolean onItemClick(View view, int position) {
        // Flips the flag on the shared contacts list, then redraws only that row and recomputes
        // the button state.
        ContractsImportActivity.this.contacts.get(position).selected = !ContractsImportActivity.this.contacts.get(position).selected;
        ItemAdapter<ContactItem> clickedAdapter = ContractsImportActivity.this.adapter;
        if (clickedAdapter == null) {
          Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
          throw null;
        }

        clickedAdapter.notifyItemChanged(position);
        ContractsImportActivity.this.updateOkButton();
        return true;
      }
    });

    ItemAdapter<ContactItem> recyclerAdapter = this.adapter;
    if (recyclerAdapter == null) {
      Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }

    recyclerView.setAdapter(recyclerAdapter);
    Button button = this.okButton;
    if (button == null) {
      Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }

    button.setOnClickListener(view -> submitSelected(this, view));

    // The permission is requested only when it is not granted and the platform is M or newer. In
    // every other case loading starts at once. A request result arrives in
    // onRequestPermissionsResult.
    if (PermissionChecker.checkPermission(this,
        XorDecoder.decodeXor(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermissions(new String[]{}, 0);
    } else {
      this.startLoadingContacts();
    }

    // Runs before any contacts exist, so the button starts disabled and gray.
    this.updateOkButton();
  }

  // Enables the OK button only while at least one contact is selected.
  public final void updateOkButton() {
    ItemAdapter<ContactItem> itemAdapter = this.adapter;
    if (itemAdapter == null) {
      Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }

    // Stops at the first selected item. An empty list leaves anySelected false, so the button is
    // disabled.
    Iterator<ContactItem> iterator = itemAdapter.getItems().iterator();

    boolean anySelected;
    while (true) {
      if (!iterator.hasNext()) {
        anySelected = false;
        break;
      }
      if (iterator.next().selected) {
        anySelected = true;
        break;
      }
    }

    Button button;
    int textColor;
    if (anySelected) {
      button = this.okButton;
      if (button == null) {
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
      }

      button.setEnabled(true);
      button = this.okButton;
      if (button == null) {
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
      }

      button.setBackgroundResource(R.drawable.primary_button_green);
      button = this.okButton;
      if (button == null) {
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
      }

      // Only the color resource id is chosen here. It is resolved and applied once, after both
      // branches.
      textColor = R.color.white_color;
    } else {
      button = this.okButton;
      if (button == null) {
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
      }

      button.setEnabled(false);
      button = this.okButton;
      if (button == null) {
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
      }

      button.setBackgroundResource(R.drawable.primary_button_gray);
      button = this.okButton;
      if (button == null) {
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
      }

      textColor = R.color.black_36_transparent;
    }

    button.setTextColor(PermissionChecker.getColor(this, textColor));
  }

  /**
   * The blocked numbers are copied here, before the thread starts, so the background scan never
   * reads BlockListManager itself. Each call starts a new thread with fresh lists.
   */
  public final void startLoadingContacts() {
    ArrayList<ContactItem> loadedContacts = new ArrayList<>();
    ArrayList<String> blockedNumbers = new ArrayList<>();
    Iterator<BlackListData.Item> iterator = BlockListManager.instance.getItems().iterator();

    while (iterator.hasNext()) {
      blockedNumbers.add(iterator.next().number);
    }

    new Thread(() -> loadContacts(this, blockedNumbers, loadedContacts)).start();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow closes the screen, and the superclass still sees the event
    // afterwards.
    if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
      this.finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Preconditions.checkParameterNotNull(permissions, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkParameterNotNull(grantResults, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Pairs each permission with the grant result at the same index, and treats a missing result
    // as denied. Only the first matching permission is acted on. If it was denied, nothing loads
    // and the list stays empty.
    int length = permissions.length;
    int index = 0;
    while (index < length) {
      String permission = permissions[index];
      int grantResult = index < grantResults.length ? grantResults[index] : PackageManager.PERMISSION_DENIED;
      index++;
      if (Preconditions.areEqual(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), permission)) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
          this.startLoadingContacts();
        }
        break;
      }
    }
  }
}
