// Stand-in for the document server's database-layer exception; the program only names it in throws clauses.
package com.xerox.docushare.db;

public class DatabaseException extends Exception {
}
