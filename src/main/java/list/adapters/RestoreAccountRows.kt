/*
 * Factory function, named like the adapter class, that turns contacts accounts into radio rows and
 * passes them to RestoreAccountAdapter's constructor. Each row uses the account name as both its
 * name and its title, and its size stays at the default 0.
 */
package list.adapters

import account.ContactsAccount
import android.content.Context
import item.ItemViewModel

/**
 * The account list dialog's adapter over the contacts accounts it offers (MainViewModel.getAccounts):
 * one radio-button row per account, its name over its type, in the same order, so a row's
 * position is the account's index.
 */
@Suppress("FunctionName")
fun RestoreAccountAdapter(context: Context, accounts: List<ContactsAccount>): RestoreAccountAdapter =
    RestoreAccountAdapter(context, accounts.map { account ->
        ItemViewModel(account.accountName).apply {
            title = account.accountName
            subtitle = account.accountType
        }
    })
