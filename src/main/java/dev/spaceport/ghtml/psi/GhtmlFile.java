/*
 * Root PSI element of a GHTML file, created by GhtmlParserDefinition for each file view. It ties
 * the tree to the GHTML language and file type.
 */
package dev.spaceport.ghtml.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import dev.spaceport.ghtml.GhtmlFileType;
import dev.spaceport.ghtml.GhtmlLanguage;

import org.jetbrains.annotations.NotNull;

public final class GhtmlFile extends PsiFileBase
{
    public GhtmlFile(@NotNull FileViewProvider viewProvider)
    {
        super(viewProvider, GhtmlLanguage.INSTANCE);
    }

    @NotNull
    @Override
    public FileType getFileType()
    {
        return GhtmlFileType.INSTANCE;
    }

    @Override
    public String toString()
    {
        // A fixed label that is used wherever the file element is printed, such as in PSI tree
        // dumps.
        return "GHTML File";
    }
}
